// Binding for R.layout.fragment_credit (res/layout/fragment_credit.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.view.CircularSeekBar;

/**
 * Binds the credit screen layout. Either inflate method builds R.layout.fragment_credit and passes
 * its root to bind, which requires seven views and throws on the first one absent. The constructor
 * stores those seven, then looks up six more with the root's own findViewById and leaves any that
 * are absent as null.
 */
public final class FragmentCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final AppCompatTextView incomeText;

  @NonNull
  public final AppCompatTextView expenseText;

  @NonNull
  public final AppCompatTextView totalIncomeText;

  @NonNull
  public final RecyclerView transactionList;

  /** Looked up by id under the root; the screens read them under these names. */
  public final CircularSeekBar incomeRatioSeekBar;

  public final AppCompatTextView incomeRatioText;

  public final CircularSeekBar expenseRatioSeekBar;

  public final AppCompatTextView expenseRatioText;

  /**
   * summaryCard and spendingCard are plain View fields, so any view type under those ids is
   * accepted without a cast failure.
   */
  public final View summaryCard;

  public final View spendingCard;

  /**
   * Only the seven views that bind checks are parameters. The six others are found here, so a
   * direct call also performs those lookups under rootView.
   */
  public FragmentCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView filterIcon,
      @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView incomeText,
      @NonNull AppCompatTextView expenseText,
      @NonNull AppCompatTextView totalIncomeText,
      @NonNull RecyclerView transactionList) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.filterIcon = filterIcon;
    this.balanceText = balanceText;
    this.incomeText = incomeText;
    this.expenseText = expenseText;
    this.totalIncomeText = totalIncomeText;
    this.transactionList = transactionList;
    // Unlike the ViewBindings.findChildViewById calls in bind, View.findViewById also tests the
    // root itself. It returns null when no view has the id, and nothing here checks the result, so
    // these fields need a null check before use. A view found for income_ratio_seek_bar that is
    // not a CircularSeekBar makes the assignment throw ClassCastException.
    this.incomeRatioSeekBar = rootView.findViewById(R.id.income_ratio_seek_bar);
    this.incomeRatioText = rootView.findViewById(R.id.income_ratio_text);
    this.expenseRatioSeekBar = rootView.findViewById(R.id.expense_ratio_seek_bar);
    this.expenseRatioText = rootView.findViewById(R.id.expense_ratio_text);
    this.summaryCard = rootView.findViewById(R.id.summary_card);
    this.spendingCard = rootView.findViewById(R.id.spending_card);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root, not the parent. A non-null
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_credit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from back_icon to transaction_list. The first null leaves the block with id still
    // set to that view's id, and the code after the block turns it into the error text.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.balance_text;
      AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.income_text;
      AppCompatTextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.expense_text;
      AppCompatTextView expenseText = ViewBindings.findChildViewById(rootView, id);
      if (expenseText == null) {
        break missingId;
      }

      id = R.id.total_income_text;
      AppCompatTextView totalIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeText == null) {
        break missingId;
      }

      id = R.id.transaction_list;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCreditBinding((ConstraintLayout) rootView, backIcon, filterIcon, balanceText, incomeText, expenseText, totalIncomeText, transactionList);
    }
    // For example, a layout missing both balance_text and transaction_list reports balance_text,
    // because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
