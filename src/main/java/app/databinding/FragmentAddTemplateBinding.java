// Binding for R.layout.fragment_add_template (res/layout/fragment_add_template.xml), with a field for each view its callers read.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.fragment_add_template by looking up thirty required views under a
 * ConstraintLayout root. The constructor then stores nineteen more final fields that alias some of
 * those views under other names. Every alias is set from a constructor parameter, so each one is
 * the identical object to its source field for the binding's whole life.
 */
public final class FragmentAddTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found first in bind, so when several ids are missing the exception names iv_back before any
   * other.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Declared as a text view, not a button class. Along with the javadoc'd aliases expenseTab and
   * tvExpense, three final fields point at this one object, and none can be reassigned to drift
   * apart.
   */
  @NonNull
  public final AppCompatTextView btnExpense;

  /**
   * Shares its object with incomeTab and tvIncome. A listener or text set through any of the three
   * names shows up on all of them.
   */
  @NonNull
  public final AppCompatTextView btnIncome;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Also exposed as titleInput and edtTemplateName. Reading text through any of these names
   * returns the same view's current content.
   */
  @NonNull
  public final TextInputEditText etTemplateName;

  /**
   * Also reachable as amountInput and edtTemplateAmount. Any parsing of the entered amount happens
   * in callers, not here.
   */
  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  /**
   * A container found by id under account_layout. The binding does not look inside it beyond the
   * separately bound views.
   */
  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final AppCompatTextView tvMostUsed;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final AppCompatTextView tvAccount;

  /**
   * Three names reach this view: tvCategory, categoryInput and txtTemplateCategory.
   */
  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Shared with paymentTypeInput and tvPaymentType, so code using either of those names acts on
   * this same view.
   */
  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPayWith;

  @NonNull
  public final AppCompatImageView ivExpandCollapse;

  /**
   * Typed NestedScrollView, so the element under scroll_view must be that class or a subclass, or
   * bind fails at the cast.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout llExpandCollapseView;

  @NonNull
  public final LinearLayout llExtraFields;

  /**
   * Declared as plain View, so any widget class under dp_i_date satisfies the lookup. Callers that
   * need a specific widget's API must cast it themselves.
   */
  @NonNull
  public final View dpIDate;

  @NonNull
  public final TextInputEditText etAddMaxTime;

  @NonNull
  public final TextInputEditText edtNote;

  /**
   * Declared as TextInputEditText despite its name prefix. The lookup succeeds only if the layout
   * element under tv_most_used2 is that class or a subclass.
   */
  @NonNull
  public final TextInputEditText tvMostUsed2;

  /**
   * Holds a RecyclerView, also exposed as labelsList. Its adapter comes from callers.
   */
  @NonNull
  public final RecyclerView bottomSheetDialog;

  /**
   * Found last in bind, so it is checked only after all the other twenty-nine lookups have
   * succeeded.
   */
  @NonNull
  public final MaterialButton btnSave;

  /** The same view as {@link #etTemplateName}, under the name other callers read. */
  public final TextInputEditText titleInput;

  /** The same view as {@link #etTemplateName}, under the name other callers read. */
  public final TextInputEditText edtTemplateName;

  /** The same view as {@link #etAmount}, under the name other callers read. */
  public final TextInputEditText amountInput;

  /** The same view as {@link #etAmount}, under the name other callers read. */
  public final TextInputEditText edtTemplateAmount;

  /** The same view as {@link #edtNote}, under the name other callers read. */
  public final TextInputEditText etDescription;

  /** The same view as {@link #edtNote}, under the name other callers read. */
  public final TextInputEditText noteInput;

  /** The same view as {@link #tvAccount}, under the name other callers read. */
  public final AppCompatTextView accountInput;

  /** The same view as {@link #tvCategory}, under the name other callers read. */
  public final AppCompatTextView categoryInput;

  /** The same view as {@link #tvCategory}, under the name other callers read. */
  public final AppCompatTextView txtTemplateCategory;

  /** The same view as {@link #tvCurrency}, under the name other callers read. */
  public final AppCompatTextView currencyInput;

  /** The same view as {@link #tvPaymentMethod}, under the name other callers read. */
  public final AppCompatTextView paymentTypeInput;

  /** The same view as {@link #tvPayWith}, under the name other callers read. */
  public final AppCompatTextView payWithInput;

  /** The same view as {@link #tvMostUsed2}, under the name other callers read. */
  public final TextInputEditText labelsInput;

  /** The same view as {@link #bottomSheetDialog}, under the name other callers read. */
  public final RecyclerView labelsList;

  /** The same view as {@link #btnExpense}, under the name other callers read. */
  public final AppCompatTextView expenseTab;

  /** The same view as {@link #btnIncome}, under the name other callers read. */
  public final AppCompatTextView incomeTab;

  /** The same view as {@link #btnExpense}, under the name other callers read. */
  public final AppCompatTextView tvExpense;

  /** The same view as {@link #btnIncome}, under the name other callers read. */
  public final AppCompatTextView tvIncome;

  /** The same view as {@link #tvPaymentMethod}, under the name other callers read. */
  public final AppCompatTextView tvPaymentType;

  /**
   * Takes only the root and the thirty looked-up views. No alias appears among the parameters,
   * because each alias is derived from one of them.
   */
  public FragmentAddTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView btnExpense,
      @NonNull AppCompatTextView btnIncome,
      @NonNull AppCompatTextView titleLabel,
      @NonNull TextInputEditText etTemplateName,
      @NonNull TextInputEditText etAmount,
      @NonNull AppCompatTextView tvCurrency,
      @NonNull LinearLayout accountLayout,
      @NonNull AppCompatTextView tvMostUsed,
      @NonNull LinearLayout categoryLayout,
      @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatImageView ivDelete,
      @NonNull LinearLayout llToggle,
      @NonNull RecyclerView rvCategories,
      @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvPayWith,
      @NonNull AppCompatImageView ivExpandCollapse,
      @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout llExpandCollapseView,
      @NonNull LinearLayout llExtraFields,
      @NonNull View dpIDate,
      @NonNull TextInputEditText etAddMaxTime,
      @NonNull TextInputEditText edtNote,
      @NonNull TextInputEditText tvMostUsed2,
      @NonNull RecyclerView bottomSheetDialog,
      @NonNull MaterialButton btnSave) {
    // The direct assignments come first, then the aliases. Every alias reads a parameter rather
    // than a field, so the order between the two groups does not affect the result.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnExpense = btnExpense;
    this.btnIncome = btnIncome;
    this.titleLabel = titleLabel;
    this.etTemplateName = etTemplateName;
    this.etAmount = etAmount;
    this.tvCurrency = tvCurrency;
    this.accountLayout = accountLayout;
    this.tvMostUsed = tvMostUsed;
    this.categoryLayout = categoryLayout;
    this.tvAccount = tvAccount;
    this.tvCategory = tvCategory;
    this.tvLabel = tvLabel;
    this.tvStatus = tvStatus;
    this.tvCancel = tvCancel;
    this.ivDelete = ivDelete;
    this.llToggle = llToggle;
    this.rvCategories = rvCategories;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPayWith = tvPayWith;
    this.ivExpandCollapse = ivExpandCollapse;
    this.scrollView = scrollView;
    this.llExpandCollapseView = llExpandCollapseView;
    this.llExtraFields = llExtraFields;
    this.dpIDate = dpIDate;
    this.etAddMaxTime = etAddMaxTime;
    this.edtNote = edtNote;
    this.tvMostUsed2 = tvMostUsed2;
    this.bottomSheetDialog = bottomSheetDialog;
    this.btnSave = btnSave;
    // Copies references, not views, so each alias is the very object assigned above.
    this.titleInput = etTemplateName;
    this.edtTemplateName = etTemplateName;
    // Both amount aliases point at the et_amount view, so listeners added through either name
    // attach to one EditText.
    this.amountInput = etAmount;
    this.edtTemplateAmount = etAmount;
    this.etDescription = edtNote;
    this.noteInput = edtNote;
    // accountInput and the other single-alias fields below each add exactly one extra name for
    // their source view.
    this.accountInput = tvAccount;
    this.categoryInput = tvCategory;
    this.txtTemplateCategory = tvCategory;
    this.currencyInput = tvCurrency;
    this.paymentTypeInput = tvPaymentMethod;
    this.payWithInput = tvPayWith;
    // labelsInput aliases the TextInputEditText field tvMostUsed2 and so keeps that declared type.
    this.labelsInput = tvMostUsed2;
    this.labelsList = bottomSheetDialog;
    // The expense and income tabs each gain two extra names across these four lines.
    this.expenseTab = btnExpense;
    this.incomeTab = btnIncome;
    this.tvExpense = btnExpense;
    this.tvIncome = btnIncome;
    this.tvPaymentType = tvPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the fragment layout's own root rather than the parent, which is
    // what bind casts.
    View root = inflater.inflate(R.layout.fragment_add_template, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTemplateBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the throw below names the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the throw. Only a pass in which all thirty
    // succeed reaches the constructor call.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btn_expense;
      AppCompatTextView btnExpense = ViewBindings.findChildViewById(rootView, id);
      if (btnExpense == null) {
        break missingId;
      }

      id = R.id.btn_income;
      AppCompatTextView btnIncome = ViewBindings.findChildViewById(rootView, id);
      if (btnIncome == null) {
        break missingId;
      }

      id = R.id.title_label;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The template name field must be a TextInputEditText. A plain EditText under this id would
      // fail at the cast rather than break out.
      id = R.id.et_template_name;
      TextInputEditText etTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (etTemplateName == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // A LinearLayout is required here. A different container class under account_layout throws
      // ClassCastException.
      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.tv_most_used;
      AppCompatTextView tvMostUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvMostUsed == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_toggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_with;
      AppCompatTextView tvPayWith = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWith == null) {
        break missingId;
      }

      id = R.id.iv_expand_collapse;
      AppCompatImageView ivExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCollapse == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ll_expand_collapse_view;
      LinearLayout llExpandCollapseView = ViewBindings.findChildViewById(rootView, id);
      if (llExpandCollapseView == null) {
        break missingId;
      }

      id = R.id.ll_extra_fields;
      LinearLayout llExtraFields = ViewBindings.findChildViewById(rootView, id);
      if (llExtraFields == null) {
        break missingId;
      }

      // Because the declared type is View, this lookup fails only when the id is absent, never on
      // a class mismatch.
      id = R.id.dp_i_date;
      View dpIDate = ViewBindings.findChildViewById(rootView, id);
      if (dpIDate == null) {
        break missingId;
      }

      id = R.id.et_add_max_time;
      TextInputEditText etAddMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (etAddMaxTime == null) {
        break missingId;
      }

      id = R.id.edt_note;
      TextInputEditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      // If tv_most_used2 is missing, the resource name in the message is the one found under that
      // id.
      id = R.id.tv_most_used2;
      TextInputEditText tvMostUsed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMostUsed2 == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_dialog;
      RecyclerView bottomSheetDialog = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDialog == null) {
        break missingId;
      }

      // The last lookup. Moving any block after this one changes only the reporting order, not the
      // result when every view is present.
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Arguments are positional. Many are AppCompatTextView, so swapping two of them still
      // compiles but binds the wrong views to fields and to their aliases. The order must match
      // the constructor's parameter list exactly.
      return new FragmentAddTemplateBinding((ConstraintLayout) rootView, ivBack, btnExpense, btnIncome, titleLabel, etTemplateName, etAmount, tvCurrency, accountLayout, tvMostUsed, categoryLayout, tvAccount, tvCategory, tvLabel, tvStatus, tvCancel, ivDelete, llToggle, rvCategories, tvPaymentMethod, tvPayWith, ivExpandCollapse, scrollView, llExpandCollapseView, llExtraFields, dpIDate, etAddMaxTime, edtNote, tvMostUsed2, bottomSheetDialog, btnSave);
    }
    // getResourceName expands the failed int id into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so the failure surfaces wherever inflate or bind was
    // called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
