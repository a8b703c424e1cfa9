// Binding for R.layout.action_panel (res/layout/action_panel.xml), with a field for each view its callers read.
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
 * Holds the cash-flow panel views: one overall amount, income and expense amounts each paired with
 * a progress bar, and an action label.
 */
public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root. bind passes rootView for both, so layoutRoot and getRoot() return
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView txtCashFlowAmount;

  @NonNull
  public final AppCompatTextView txtCashFlowIncomeAmount;

  /**
   * Paired with txtCashFlowIncomeAmount. The binding only exposes the bar; callers set its
   * progress.
   */
  @NonNull
  public final LinearProgressIndicator progressIncome;

  @NonNull
  public final AppCompatTextView txtCashFlowExpenseAmount;

  /**
   * Paired with txtCashFlowExpenseAmount, exposed in the same way as progressIncome.
   */
  @NonNull
  public final LinearProgressIndicator progressExpense;

  @NonNull
  public final AppCompatTextView txtAction;

  public ActionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView txtCashFlowAmount,
      @NonNull AppCompatTextView txtCashFlowIncomeAmount,
      @NonNull LinearProgressIndicator progressIncome,
      @NonNull AppCompatTextView txtCashFlowExpenseAmount,
      @NonNull LinearProgressIndicator progressExpense,
      @NonNull AppCompatTextView txtAction) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.txtCashFlowAmount = txtCashFlowAmount;
    this.txtCashFlowIncomeAmount = txtCashFlowIncomeAmount;
    this.progressIncome = progressIncome;
    this.txtCashFlowExpenseAmount = txtCashFlowExpenseAmount;
    this.progressExpense = progressExpense;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets LayoutParams only when the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first missing view, in the order the
    // lookups are written. No lookup is made for layoutRoot, because the root itself fills it.
    missingId: {
      id = R.id.txt_cash_flow_amount;
      AppCompatTextView txtCashFlowAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashFlowAmount == null) {
        break missingId;
      }

      id = R.id.txt_cash_flow_income_amount;
      AppCompatTextView txtCashFlowIncomeAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashFlowIncomeAmount == null) {
        break missingId;
      }

      id = R.id.progress_income;
      LinearProgressIndicator progressIncome = ViewBindings.findChildViewById(rootView, id);
      if (progressIncome == null) {
        break missingId;
      }

      id = R.id.txt_cash_flow_expense_amount;
      AppCompatTextView txtCashFlowExpenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashFlowExpenseAmount == null) {
        break missingId;
      }

      id = R.id.progress_expense;
      LinearProgressIndicator progressExpense = ViewBindings.findChildViewById(rootView, id);
      if (progressExpense == null) {
        break missingId;
      }

      id = R.id.txt_action;
      AppCompatTextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root and once for layoutRoot, so it must be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ActionPanelBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, txtCashFlowAmount, txtCashFlowIncomeAmount, progressIncome, txtCashFlowExpenseAmount, progressExpense, txtAction);
    }
    // Resource name of the missing id, used to name that view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
