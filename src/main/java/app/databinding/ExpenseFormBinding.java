// Binding for R.layout.expense_form (res/layout/expense_form.xml), with a field for each view its callers read.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Holds one final reference for each required view of R.layout.expense_form. The static bind
 * method resolves every reference once, so a binding it returns never carries a missing view.
 * getRoot hands back the ConstraintLayout root to meet the ViewBinding contract.
 */
public final class ExpenseFormBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled in bind from R.id.back_icon.
   */
  @NonNull
  public final AppCompatImageView f;

  /**
   * The binding stores only this reference. Text typed into the field is read from the view itself
   * at the moment a caller asks for it.
   */
  @NonNull
  public final TextInputEditText edtTemplateName;

  @NonNull
  public final AppCompatTextView t;

  @NonNull
  public final AppCompatTextView v;

  @NonNull
  public final AppCompatTextView txtTemplateCategory;

  @NonNull
  public final TextInputEditText edtTemplateAmount;

  @NonNull
  public final AppCompatTextView w;

  @NonNull
  public final AppCompatTextView x;

  @NonNull
  public final AppCompatTextView u;

  @NonNull
  public final AppCompatTextView y;

  @NonNull
  public final AppCompatTextView z;

  @NonNull
  public final AppCompatTextView A;

  @NonNull
  public final AppCompatTextView b;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final RecyclerView s;

  @NonNull
  public final MaterialButton q;

  public ExpenseFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView f,
      @NonNull TextInputEditText edtTemplateName,
      @NonNull AppCompatTextView t,
      @NonNull AppCompatTextView v,
      @NonNull AppCompatTextView txtTemplateCategory,
      @NonNull TextInputEditText edtTemplateAmount,
      @NonNull AppCompatTextView w,
      @NonNull AppCompatTextView x,
      @NonNull AppCompatTextView u,
      @NonNull AppCompatTextView y,
      @NonNull AppCompatTextView z,
      @NonNull AppCompatTextView A,
      @NonNull AppCompatTextView b,
      @NonNull LinearLayout p,
      @NonNull RecyclerView s,
      @NonNull MaterialButton q) {
    this.rootView = rootView;
    this.f = f;
    this.edtTemplateName = edtTemplateName;
    this.t = t;
    this.v = v;
    this.txtTemplateCategory = txtTemplateCategory;
    this.edtTemplateAmount = edtTemplateAmount;
    this.w = w;
    this.x = x;
    this.u = u;
    this.y = y;
    this.z = z;
    this.A = A;
    this.b = b;
    this.p = p;
    this.s = s;
    this.q = q;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller places it somewhere.
   */
  @NonNull
  public static ExpenseFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView on it.
   */
  @NonNull
  public static ExpenseFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it returns the layout's own
    // root rather than the parent. When a parent is given it only supplies layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.expense_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseFormBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any lookup that comes back null breaks out of this labeled block. Leaving the block that way
    // leads only to the throw below, and reaching the return inside it means every lookup
    // succeeded.
    missingId: {
      id = R.id.back_icon;
      // The generic result is cast to the declared type at this assignment. If a view with this id
      // has another class, the result is a ClassCastException rather than a null.
      AppCompatImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.edt_template_name;
      TextInputEditText edtTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (edtTemplateName == null) {
        break missingId;
      }

      id = R.id.account_text;
      AppCompatTextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.currency_text;
      AppCompatTextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.txt_template_category;
      AppCompatTextView txtTemplateCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtTemplateCategory == null) {
        break missingId;
      }

      id = R.id.edt_template_amount;
      TextInputEditText edtTemplateAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtTemplateAmount == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent the exception names the
      // earliest one. Reordering these blocks changes which id gets reported.
      id = R.id.expense_form_w;
      AppCompatTextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.expense_form_x;
      AppCompatTextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.expense_form_u;
      AppCompatTextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.expense_form_y;
      AppCompatTextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.expense_form_z;
      AppCompatTextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.expense_form_a;
      AppCompatTextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.expense_form_b;
      AppCompatTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.extra_fields;
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.template_list;
      RecyclerView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root
      // throws ClassCastException here, even after every child view was found.
      return new ExpenseFormBinding((ConstraintLayout) rootView, f, edtTemplateName, t, v, txtTemplateCategory, edtTemplateAmount, w, x, u, y, z, A, b, p, s, q);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and a layout lacking a view
    // fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
