// Binding for R.layout.account_filter_dialog (res/layout/account_filter_dialog.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * bind checks ten child views. layoutAccounts and txtShowMore are looked up in the constructor
 * instead and are never checked, so they are null when the layout has no view with their ID.
 * searchInput, t, d and chipGroupAccounts are second names for four of the ten checked views.
 */
public final class AccountFilterDialogBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns as the whole inflated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final TextInputEditText edtBudgetName;

  @NonNull
  public final AppCompatTextView txtCurrencySymbol;

  @NonNull
  public final TextInputEditText edtBudgetAmount;

  @NonNull
  public final AppCompatTextView txtBudgetPeriod;

  @NonNull
  public final AppCompatTextView txtBudgetAccount;

  @NonNull
  public final AppCompatImageView imgAccountArrow;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView filterText;

  @NonNull
  public final MaterialButton btnContinue;

  /** The same view as {@link #edtBudgetName}, under the name other callers read. */
  public final TextInputEditText searchInput;

  /**
   * Same object as txtCurrencySymbol, assigned once in the constructor.
   */
  public final AppCompatTextView t;
  /**
   * Same object as edtBudgetAmount, assigned once in the constructor.
   */
  public final TextInputEditText d;

  /** The same view as {@link #chipGroup}, under the name the budget form reads. */
  public final ChipGroup chipGroupAccounts;

  /** Holds the account chips and the show-all link. */
  public final LinearLayout layoutAccounts;

  /**
   * Found with findViewById in the constructor rather than by bind, and not marked non-null. It is
   * null if the tree has no R.id.txt_show_more view.
   */
  public final AppCompatTextView txtShowMore;

  /**
   * Besides storing its ten views, the constructor searches rootView for two more. Building the
   * binding by hand on a tree that lacks them therefore still succeeds, with those two fields left
   * null.
   */
  public AccountFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack,
      @NonNull TextInputEditText edtBudgetName,
      @NonNull AppCompatTextView txtCurrencySymbol,
      @NonNull TextInputEditText edtBudgetAmount,
      @NonNull AppCompatTextView txtBudgetPeriod,
      @NonNull AppCompatTextView txtBudgetAccount,
      @NonNull AppCompatImageView imgAccountArrow,
      @NonNull ChipGroup chipGroup,
      @NonNull AppCompatTextView filterText,
      @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.edtBudgetName = edtBudgetName;
    this.txtCurrencySymbol = txtCurrencySymbol;
    this.edtBudgetAmount = edtBudgetAmount;
    this.txtBudgetPeriod = txtBudgetPeriod;
    this.txtBudgetAccount = txtBudgetAccount;
    this.imgAccountArrow = imgAccountArrow;
    this.chipGroup = chipGroup;
    this.filterText = filterText;
    this.btnContinue = btnContinue;
    this.searchInput = edtBudgetName;
    this.t = txtCurrencySymbol;
    this.d = edtBudgetAmount;
    this.chipGroupAccounts = chipGroup;
    // findViewById searches rootView and its descendants and returns null when nothing matches. No
    // exception is thrown here, unlike in bind.
    this.layoutAccounts = rootView.findViewById(R.id.layout_accounts);
    this.txtShowMore = rootView.findViewById(R.id.txt_show_more);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static AccountFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, while a non-null parent still
    // supplies matching layout params. Attaching is done below, only when attachToParent is set.
    View root = inflater.inflate(R.layout.account_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten required views in order, and the first missing one ends the search. With both
   * txt_budget_period and btn_continue absent, the exception names txt_budget_period.
   */
  @NonNull
  public static AccountFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed, and the message
    // below is built from it.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.edt_budget_name;
      TextInputEditText edtBudgetName = ViewBindings.findChildViewById(rootView, id);
      if (edtBudgetName == null) {
        break missingId;
      }

      id = R.id.txt_currency_symbol;
      AppCompatTextView txtCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.edt_budget_amount;
      TextInputEditText edtBudgetAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtBudgetAmount == null) {
        break missingId;
      }

      id = R.id.txt_budget_period;
      AppCompatTextView txtBudgetPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtBudgetPeriod == null) {
        break missingId;
      }

      id = R.id.txt_budget_account;
      AppCompatTextView txtBudgetAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtBudgetAccount == null) {
        break missingId;
      }

      id = R.id.img_account_arrow;
      AppCompatImageView imgAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountArrow == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.filter_text;
      AppCompatTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The cast throws ClassCastException for any other
      // top view type, and the constructor then performs the two unchecked lookups.
      return new AccountFilterDialogBinding((ConstraintLayout) rootView, imgBack, edtBudgetName, txtCurrencySymbol, edtBudgetAmount, txtBudgetPeriod, txtBudgetAccount, imgAccountArrow, chipGroup, filterText, btnContinue);
    }
    // Runs only after a break. The package:type/name form from getResourceName pinpoints the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
