// Binding for R.layout.expense_section (res/layout/expense_section.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.expense_section: four text views and two LinearProgressIndicator views under a
 * ConstraintLayout root. Every one of them must be present, or bind throws.
 */
public final class ExpenseSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView incomeText;

  /**
   * Typed as the Material LinearProgressIndicator. Progress values are set on this view by
   * callers; the binding stores nothing beyond the reference.
   */
  @NonNull
  public final LinearProgressIndicator incomeProgress;

  @NonNull
  public final AppCompatTextView expenseText;

  @NonNull
  public final LinearProgressIndicator expenseProgress;

  /**
   * Takes the root plus the six views in the same order that bind finds them, and stores them
   * without checks.
   */
  public ExpenseSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView incomeText,
      @NonNull LinearProgressIndicator incomeProgress,
      @NonNull AppCompatTextView expenseText,
      @NonNull LinearProgressIndicator expenseProgress) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.amountText = amountText;
    this.incomeText = incomeText;
    this.incomeProgress = incomeProgress;
    this.expenseText = expenseText;
    this.expenseProgress = expenseProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated ConstraintLayout itself, not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.expense_section, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseSectionBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out to the throw; falling through every check builds the
    // binding.
    missingId: {
      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.income_text;
      AppCompatTextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      // The lookup result is cast at assignment, so a different widget class under income_progress
      // raises ClassCastException instead of breaking out.
      id = R.id.income_progress;
      LinearProgressIndicator incomeProgress = ViewBindings.findChildViewById(rootView, id);
      if (incomeProgress == null) {
        break missingId;
      }

      id = R.id.expense_text;
      AppCompatTextView expenseText = ViewBindings.findChildViewById(rootView, id);
      if (expenseText == null) {
        break missingId;
      }

      id = R.id.expense_progress;
      LinearProgressIndicator expenseProgress = ViewBindings.findChildViewById(rootView, id);
      if (expenseProgress == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ExpenseSectionBinding((ConstraintLayout) rootView, descriptionText, amountText, incomeText, incomeProgress, expenseText, expenseProgress);
    }
    // Converts the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
