// Binding for R.layout.bottom_sheet_add_transaction (res/layout/bottom_sheet_add_transaction.xml), with a field for each view its callers read.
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
import com.pellemex.expensemanager.view.CustomNumberKeyboard;

/**
 * Holds direct references to the views of the add-transaction bottom sheet, so callers can reach
 * them without repeated lookups. bind fills every required view or throws, and the constructor
 * then points each alias field at one of those same objects.
 */
public final class BottomSheetAddTransactionBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind and returned unchanged by getRoot; the three optional
   * lookups in the constructor search below this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatTextView tvExpense;

  @NonNull
  public final AppCompatTextView tvIncome;

  @NonNull
  public final AppCompatTextView tvTransfer;

  /**
   * Stored once here and again under three alias fields. All four name one object, so text set or
   * listeners added through any of them act on the same input.
   */
  @NonNull
  public final TextInputEditText tvAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvFromAccount;

  /**
   * Also stored as toAccountRow, so both names reach the same row.
   */
  @NonNull
  public final LinearLayout layoutToAccount;

  @NonNull
  public final AppCompatTextView tvToAccount;

  @NonNull
  public final LinearLayout layoutTransferDetails;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvPayee;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvProject;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvReference;

  @NonNull
  public final AppCompatImageView ivAttachment;

  @NonNull
  public final AppCompatTextView photoCount;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final LinearLayout labelsContainer;

  @NonNull
  public final TextInputEditText labelsInput;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the custom number pad. The constructor stores this same object in keyboard and c as
   * well.
   */
  @NonNull
  public final CustomNumberKeyboard categoryView;

  @NonNull
  public final MaterialButton btnSave;

  /** The same view as {@link #tvAmount}, under the name other callers read. */
  public final TextInputEditText amountText;

  /** The same view as {@link #tvAmount}, under the name other callers read. */
  public final TextInputEditText edtAmount;

  /** The same view as {@link #tvAmount}, under the name other callers read. */
  public final TextInputEditText amountInput;

  /** The same view as {@link #etNote}, under the name other callers read. */
  public final TextInputEditText noteText;

  /** The same view as {@link #etNote}, under the name other callers read. */
  public final TextInputEditText edtNote;

  /** The same view as {@link #tvFromAccount}, under the name other callers read. */
  public final AppCompatTextView accountText;

  /** The same view as {@link #tvFromAccount}, under the name other callers read. */
  public final AppCompatTextView txtTransactionAccount;

  /** The same view as {@link #tvToAccount}, under the name other callers read. */
  public final AppCompatTextView toAccountText;

  /** The same view as {@link #tvToAccount}, under the name other callers read. */
  public final AppCompatTextView txtTransactionToAccount;

  /** The same view as {@link #tvCategory}, under the name other callers read. */
  public final AppCompatTextView categoryText;

  /** The same view as {@link #tvCategory}, under the name other callers read. */
  public final AppCompatTextView txtTransactionCategory;

  /** The same view as {@link #tvCurrency}, under the name other callers read. */
  public final AppCompatTextView currencyText;

  /** The same view as {@link #tvCurrency}, under the name other callers read. */
  public final AppCompatTextView txtCurrency;

  /** The same view as {@link #tvStatus}, under the name other callers read. */
  public final AppCompatTextView payeeText;

  /** The same view as {@link #tvPayee}, under the name other callers read. */
  public final AppCompatTextView clearedText;

  /** The same view as {@link #tvTag}, under the name other callers read. */
  public final AppCompatTextView warrantyText;

  /** The same view as {@link #tvProject}, under the name other callers read. */
  public final AppCompatTextView paymentText;

  /** The number pad ({@link #categoryView}), under the name the sheet reads. */
  public final CustomNumberKeyboard keyboard;

  /** The cover shown while the number pad is open, and the form's scroll view. */
  public final View viewCustom;

  /**
   * Filled by findViewById in the constructor rather than by bind, so it is not among the views
   * whose absence makes bind throw.
   */
  public final View scrollView;

  public final AppCompatTextView B;
  public final CustomNumberKeyboard c;

  /**
   * Set from layoutToAccount, so it is the same LinearLayout as that field.
   */
  public final LinearLayout toAccountRow;
  /**
   * Set from tvDateTime, so both fields refer to one text view.
   */
  public final AppCompatTextView dateText;
  /**
   * Looked up by findViewById on the root with no null check. If the inflated tree has no view
   * with this id, the field holds null and callers must allow for that.
   */
  public final android.view.View toAccountDivider;

  /**
   * Takes only the views that bind found and checked. The alias and optional fields are derived
   * inside the body, so a caller building the binding by hand only has to supply these.
   */
  public BottomSheetAddTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView titleText,
      @NonNull MaterialButton deleteButton,
      @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatTextView tvExpense,
      @NonNull AppCompatTextView tvIncome,
      @NonNull AppCompatTextView tvTransfer,
      @NonNull TextInputEditText tvAmount,
      @NonNull AppCompatTextView tvCurrency,
      @NonNull AppCompatTextView tvFromAccount,
      @NonNull LinearLayout layoutToAccount,
      @NonNull AppCompatTextView tvToAccount,
      @NonNull LinearLayout layoutTransferDetails,
      @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvPayee,
      @NonNull AppCompatTextView tvTag,
      @NonNull AppCompatTextView tvProject,
      @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvReference,
      @NonNull AppCompatImageView ivAttachment,
      @NonNull AppCompatTextView photoCount,
      @NonNull TextInputEditText etNote,
      @NonNull LinearLayout labelsContainer,
      @NonNull TextInputEditText labelsInput,
      @NonNull RecyclerView recyclerView,
      @NonNull CustomNumberKeyboard categoryView,
      @NonNull MaterialButton btnSave) {
    // Each alias below reads a field or parameter, so its source must already hold the view when
    // it runs. The ones that read fields, such as the assignment from categoryText, have to stay
    // after the line that sets that field, because Java rejects reading a blank final field before
    // it is assigned.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleText = titleText;
    this.deleteButton = deleteButton;
    this.secondaryButton = secondaryButton;
    this.tvExpense = tvExpense;
    this.tvIncome = tvIncome;
    this.tvTransfer = tvTransfer;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvFromAccount = tvFromAccount;
    this.layoutToAccount = layoutToAccount;
    this.tvToAccount = tvToAccount;
    this.layoutTransferDetails = layoutTransferDetails;
    this.tvCategory = tvCategory;
    this.tvDateTime = tvDateTime;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvStatus = tvStatus;
    this.tvPayee = tvPayee;
    this.tvTag = tvTag;
    this.tvProject = tvProject;
    this.tvLocation = tvLocation;
    this.tvReference = tvReference;
    this.ivAttachment = ivAttachment;
    this.photoCount = photoCount;
    this.etNote = etNote;
    this.labelsContainer = labelsContainer;
    this.labelsInput = labelsInput;
    this.recyclerView = recyclerView;
    this.categoryView = categoryView;
    // Reuses the categoryView parameter, so keyboard and categoryView are one object and input
    // handled on either is the same.
    this.keyboard = categoryView;
    // findViewById checks the root itself and then all of its descendants, and returns null when
    // no view has the id. These two fields are the only ones set this way, so unlike the required
    // views they may be null.
    this.viewCustom = rootView.findViewById(R.id.view_custom);
    this.scrollView = rootView.findViewById(R.id.scroll_view);
    this.btnSave = btnSave;
    // Gives the same amount field three more names. Later changes to one of these assignments
    // affect only the name being changed, not the view.
    this.amountText = tvAmount;
    this.edtAmount = tvAmount;
    this.amountInput = tvAmount;
    this.noteText = etNote;
    this.edtNote = etNote;
    this.accountText = tvFromAccount;
    this.txtTransactionAccount = tvFromAccount;
    this.toAccountText = tvToAccount;
    this.txtTransactionToAccount = tvToAccount;
    this.categoryText = tvCategory;
    this.txtTransactionCategory = tvCategory;
    this.currencyText = tvCurrency;
    this.txtCurrency = tvCurrency;
    this.payeeText = tvStatus;
    this.clearedText = tvPayee;
    this.warrantyText = tvTag;
    this.paymentText = tvProject;
    this.B = categoryText;
    this.c = categoryView;
    this.toAccountRow = layoutToAccount;
    this.dateText = tvDateTime;
    // Runs last and does a tree search, which happens each time a binding is constructed, not only
    // through bind.
    this.toAccountDivider = rootView.findViewById(R.id.to_account_divider);
  }

  /**
   * Returns the stored root as a ConstraintLayout, narrowing the View type that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static BottomSheetAddTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater can build layout params for the root from it, even though
   * the root is not attached at that point. Passing attachToParent as true requires a non-null
   * parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static BottomSheetAddTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attaching. The root is attached separately below so that bind
    // receives the layout's own root rather than the parent, which inflate would return if asked
    // to attach.
    View root = inflater.inflate(R.layout.bottom_sheet_add_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation only creates the views; bind then looks up and checks the required children of the
    // new root.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and constructs the binding once all of them are
   * found. On the first lookup that returns null it leaves the labelled block and throws, so the
   * rest of the views are never searched.
   */
  @NonNull
  public static BottomSheetAddTransactionBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // The label lets any failed lookup jump to the single error path below, skipping the return.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView, and the result is
      // assigned to the declared type without a runtime check of its own.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tv_expense;
      AppCompatTextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tv_income;
      AppCompatTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      AppCompatTextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // The amount is a TextInputEditText even though it carries a tv prefix. A view of another
      // class at this id would fail with a ClassCastException instead of the missing-view error.
      id = R.id.tv_amount;
      TextInputEditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_from_account;
      AppCompatTextView tvFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAccount == null) {
        break missingId;
      }

      id = R.id.layout_to_account;
      LinearLayout layoutToAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutToAccount == null) {
        break missingId;
      }

      id = R.id.tv_to_account;
      AppCompatTextView tvToAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvToAccount == null) {
        break missingId;
      }

      id = R.id.layout_transfer_details;
      LinearLayout layoutTransferDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferDetails == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_payee;
      AppCompatTextView tvPayee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayee == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_project;
      AppCompatTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_reference;
      AppCompatTextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      AppCompatImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.photo_count;
      AppCompatTextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.labels_container;
      LinearLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.labels_input;
      TextInputEditText labelsInput = ViewBindings.findChildViewById(rootView, id);
      if (labelsInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view at the category_view id is declared as CustomNumberKeyboard, which the
      // constructor then exposes under several names.
      id = R.id.category_view;
      CustomNumberKeyboard categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout; a different root class throws ClassCastException here.
      return new BottomSheetAddTransactionBinding((ConstraintLayout) rootView, ivClose, titleText, deleteButton, secondaryButton, tvExpense, tvIncome, tvTransfer, tvAmount, tvCurrency, tvFromAccount, layoutToAccount, tvToAccount, layoutTransferDetails, tvCategory, tvDateTime, tvPaymentMethod, tvStatus, tvPayee, tvTag, tvProject, tvLocation, tvReference, ivAttachment, photoCount, etNote, labelsContainer, labelsInput, recyclerView, categoryView, btnSave);
    }
    // Turns the id of the first missing view into its full resource name. For example, if every
    // lookup before tv_amount succeeds and that one fails, id is R.id.tv_amount and the name ends
    // in id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that carries the missing view's name, so callers see which
    // required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
