// One binding class for several rows and dashboard panels; kind tells which. Callers build kinds 3, 5, 6 and 9 to 11 by hand; inflate and bind give kind 0 from R.layout.item_budget_category. Fields a kind does not fill stay null.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

public final class ItemBudgetCategoryBinding implements ViewBinding {
  /**
   * 0 for anything built by bind or inflate; otherwise the number the caller passed to the public
   * constructor, stored even when it is none of the handled kinds.
   */
  public final int kind;

  /**
   * rootView, rootLayout and layoutRoot always hold the same ConstraintLayout, whatever the kind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root, for every kind. */
  public final ConstraintLayout rootLayout;

  /** The root, under the name the dashboard reads. */
  public final ConstraintLayout layoutRoot;

  /** Kinds 9 to 11: first panel view (balance text or chart). */
  public final View viewContent;

  /** Kinds 9 to 11: second panel view (text or list); kind 0: the record list. */
  public final View viewDetail;

  /** Kinds 9 to 11: the total. */
  public final View txtValue;

  /** Kinds 9 to 11: the total, as a text view. */
  public final AppCompatTextView amountLabel;

  /** Kinds 0 and 9 to 11: the action text. */
  public final View txtAction;

  /** Kind 3. */
  public final MaterialCheckBox checkBox;

  /** Kind 3. */
  public final ShapeableImageView iconImage;

  /** Kind 3. */
  public final AppCompatTextView titleText;

  /** Kind 3. */
  public final AppCompatTextView amountText;

  /** Kinds 5 and 6. */
  public final AppCompatImageView image;

  /** Kind 5: the list; kind 6: the widget row's visibility toggle (WidgetListAdapter reads it here). */
  public final View second;

  /** Kinds 5 and 6. */
  public final AppCompatTextView label;

  /** Kind 5; kind 0: the account records panel's heading. */
  public final AppCompatTextView title;

  /** Kinds 5 and 6: last view. */
  public final View extra;

  /** Kind 5. */
  public final AppCompatTextView subtitle;

  /** Kind 6. */
  public final AppCompatImageView visibilityToggle;

  /** Kind 6. */
  public final AppCompatImageView visibilityIcon;

  /**
   * From txtCategoryTitle down to photo, kind 0 fills each field with a view that bind found and
   * checked; the public constructor sets them all to null.
   */
  public final AppCompatTextView txtCategoryTitle;

  public final AppCompatImageView ivCategoryIcon;

  public final AppCompatImageView imageArrow;

  public final RecyclerView rvSubCategories;

  public final TextInputEditText edtBudgetExpenseSelectType;

  public final LinearLayout layoutAmount;

  public final AppCompatTextView tvSymbol;

  public final TextInputEditText edtAmount;

  public final TextInputEditText amountInput;

  public final AppCompatImageView ivClearAmount;

  public final AppCompatTextView tvLimitType;

  public final AppCompatTextView currency;

  public final AppCompatTextView balance;

  public final AppCompatTextView lastRecordTitle;

  public final RecyclerView lastRecordList;

  public final LinearLayout emptyLayout;

  public final MaterialButton saveButton;

  public final LinearLayout detailsPanel;

  public final AppCompatTextView subtitleText;

  public final ShapeableImageView avatar;

  public final TextInputEditText nameInput;

  public final ShapeableImageView photo;

  /** Kind 0: the share bar and divider TopExpenseAdapter's balance-by-currency row fills; null in other kinds. */
  public LinearProgressIndicator progress;

  /**
   * Set together with progress by bind after construction, so both stay null for every kind the
   * public constructor builds.
   */
  public View divider;

  /** Kind 0 as the account records panel: its record list and its filter action. */
  public RecyclerView recycler;

  /**
   * bind points this at the same view as txtAction.
   */
  public View filterButton;

  /** The names BalanceRecordsCallback reads on the account records panel. */
  public RecyclerView getRecordsRecyclerView() { return lastRecordList; }

  /**
   * Both record getters return null for kinds from the public constructor, which leaves
   * lastRecordList and lastRecordTitle null.
   */
  public AppCompatTextView getRecordsHeaderText() { return lastRecordTitle; }

  /** Kind 0: the head-category progress row of the budget set-up screen (CategoryProgressAdapter). */
  public AppCompatTextView categoryTitle;

  /**
   * categoryTitle and the three fields after it are filled by bind with plain findViewById, so
   * each is null when the layout lacks its id, instead of making bind throw.
   */
  public AppCompatTextView categoryAmount;

  public View progressIndicator;

  public AppCompatTextView progressPercentage;

  /** Builds kind 3, 5, 6, 9, 10 or 11 from the caller's views, in that kind's order. */
  public ItemBudgetCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View p0, @NonNull View p1, @NonNull View p2, @NonNull View p3, int kind) {
    // Each field picks its view from p0 to p3 by kind, so the same four arguments land in
    // different fields depending on kind.
    this.kind = kind;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.layoutRoot = rootView;
    // Kinds 9, 10 and 11 share one mapping: p0 to viewContent, p1 to viewDetail, p2 to txtValue,
    // p3 to txtAction; any other kind leaves these four null.
    this.viewContent = kind == 9 ? p0 : kind == 10 ? p0 : kind == 11 ? p0 : null;
    this.viewDetail = kind == 9 ? p1 : kind == 10 ? p1 : kind == 11 ? p1 : null;
    this.txtValue = kind == 9 ? p2 : kind == 10 ? p2 : kind == 11 ? p2 : null;
    // Set only when the total view is an AppCompatTextView, so a kind-9 panel whose p2 is some
    // other view keeps txtValue but gets a null amountLabel.
    this.amountLabel = this.txtValue instanceof AppCompatTextView ? (AppCompatTextView) this.txtValue : null;
    this.txtAction = kind == 9 ? p3 : kind == 10 ? p3 : kind == 11 ? p3 : null;
    // A cast runs only for the kind that selects it, so a wrong view type for kind 3 throws
    // ClassCastException here, while the same view passed with kind 9 is stored uncast.
    this.checkBox = kind == 3 ? (MaterialCheckBox) p0 : null;
    this.iconImage = kind == 3 ? (ShapeableImageView) p1 : null;
    this.titleText = kind == 3 ? (AppCompatTextView) p2 : null;
    // Kind 3 takes p3; any other kind falls back to amountLabel, which is non-null only when kinds
    // 9 to 11 supplied a text view as p2.
    this.amountText = kind == 3 ? (AppCompatTextView) p3 : this.amountLabel; // kinds 9-11: the value label
    this.image = kind == 5 ? (AppCompatImageView) p0 : kind == 6 ? (AppCompatImageView) p0 : null;
    // Kind 5 maps image to p0, second to p1, label and title both to p2, and extra and subtitle
    // both to p3; kind 6 maps image to p0, second to p1, label to p2 and extra to p3, with title
    // and subtitle null.
    this.second = kind == 5 || kind == 6 ? p1 : null;
    this.label = kind == 5 || kind == 6 ? (AppCompatTextView) p2 : null;
    this.title = kind == 5 ? (AppCompatTextView) p2 : null;
    this.extra = kind == 5 || kind == 6 ? p3 : null;
    this.subtitle = kind == 5 ? (AppCompatTextView) p3 : null;
    // Kind 6 requires p1 to be an AppCompatImageView, since it is cast here; visibilityIcon on the
    // next line is the same object, not a second view.
    this.visibilityToggle = kind == 6 ? (AppCompatImageView) p1 : null;
    this.visibilityIcon = this.visibilityToggle;
    // The kind-0 layout fields have no counterpart among p0 to p3, so all of them stay null on
    // this path.
    this.txtCategoryTitle = null;
    this.ivCategoryIcon = null;
    this.imageArrow = null;
    this.rvSubCategories = null;
    this.edtBudgetExpenseSelectType = null;
    this.layoutAmount = null;
    this.tvSymbol = null;
    this.edtAmount = null;
    this.amountInput = null;
    this.ivClearAmount = null;
    this.tvLimitType = null;
    this.currency = null;
    this.balance = null;
    this.lastRecordTitle = null;
    this.lastRecordList = null;
    this.emptyLayout = null;
    this.saveButton = null;
    this.detailsPanel = null;
    this.subtitleText = null;
    this.avatar = null;
    this.nameInput = null;
    this.photo = null;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Both shorter forms pass attachToParent false; the two-argument one still lets parent supply
   * layout parameters.
   */
  @NonNull
  public static ItemBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates unattached and then calls addView only when asked; attachToParent true with a null
   * parent throws at addView.
   */
  @NonNull
  public static ItemBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_budget_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds kind 0, the R.layout.item_budget_category row. */
  @NonNull
  public static ItemBudgetCategoryBinding bind(@NonNull View rootView) {
    // Tries the 26 required ids in a fixed order, each inside the labeled block; the first null
    // result breaks out with id still set, so the exception names that view and no later one.
    int id;
    missingId: {
      id = R.id.txt_category_title;
      AppCompatTextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
        break missingId;
      }

      id = R.id.iv_category_icon;
      AppCompatImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.rv_sub_categories;
      RecyclerView rvSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategories == null) {
        break missingId;
      }

      id = R.id.edt_budget_expense_select_type;
      TextInputEditText edtBudgetExpenseSelectType = ViewBindings.findChildViewById(rootView, id);
      if (edtBudgetExpenseSelectType == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.edt_amount;
      TextInputEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.iv_clear_amount;
      AppCompatImageView ivClearAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAmount == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.currency;
      AppCompatTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tv_limit_type;
      AppCompatTextView tvLimitType = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitType == null) {
        break missingId;
      }

      id = R.id.last_record_title;
      AppCompatTextView lastRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastRecordTitle == null) {
        break missingId;
      }

      id = R.id.last_record_list;
      // The record list is kept as a plain View here; the private constructor later casts it to
      // RecyclerView for lastRecordList and throws ClassCastException if it is another type.
      View viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.txt_action;
      View txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.details_panel;
      LinearLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailsPanel == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // progress and divider are required like the views before them even though the constructor
      // takes neither; they are attached to the binding after it is built.
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Passes the root and 24 views in the private constructor's parameter order; several share a
      // type, so two same-typed arguments swapped would still compile and bind the wrong fields.
      ItemBudgetCategoryBinding binding = new ItemBudgetCategoryBinding((ConstraintLayout) rootView, txtCategoryTitle, ivCategoryIcon, imageArrow, rvSubCategories, edtBudgetExpenseSelectType, layoutAmount, tvSymbol, edtAmount, ivClearAmount, amountInput, currency, balance, tvLimitType, lastRecordTitle, viewDetail, emptyLayout, txtAction, titleText, saveButton, detailsPanel, subtitleText, avatar, nameInput, photo);
      binding.progress = progress;
      binding.divider = divider;
      // Unlike the required lookups, findViewById returns null instead of breaking out, and it
      // also matches the root itself.
      binding.categoryTitle = rootView.findViewById(R.id.category_title);
      binding.categoryAmount = rootView.findViewById(R.id.category_amount);
      binding.progressIndicator = rootView.findViewById(R.id.progress_indicator);
      binding.progressPercentage = rootView.findViewById(R.id.progress_percentage);
      // The constructor has already cast viewDetail, so by the time bind gets here recycler is the
      // same RecyclerView as lastRecordList.
      binding.recycler = viewDetail instanceof RecyclerView ? (RecyclerView) viewDetail : null;
      binding.filterButton = txtAction;
      return binding;
    }
    // Reached only by a break; id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only bind calls this; it fixes kind at 0 and leaves every field of kinds 3, 5, 6 and 9 to 11
   * null except viewDetail, txtAction, titleText and title, which kind 0 shares.
   */
  private ItemBudgetCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView txtCategoryTitle, @NonNull AppCompatImageView ivCategoryIcon, @NonNull AppCompatImageView imageArrow, @NonNull RecyclerView rvSubCategories, @NonNull TextInputEditText edtBudgetExpenseSelectType, @NonNull LinearLayout layoutAmount, @NonNull AppCompatTextView tvSymbol, @NonNull TextInputEditText edtAmount, @NonNull AppCompatImageView ivClearAmount, @NonNull TextInputEditText amountInput, @NonNull AppCompatTextView currency, @NonNull AppCompatTextView balance, @NonNull AppCompatTextView tvLimitType, @NonNull AppCompatTextView lastRecordTitle, @NonNull View viewDetail, @NonNull LinearLayout emptyLayout, @NonNull View txtAction, @NonNull AppCompatTextView titleText, @NonNull MaterialButton saveButton, @NonNull LinearLayout detailsPanel, @NonNull AppCompatTextView subtitleText, @NonNull ShapeableImageView avatar, @NonNull TextInputEditText nameInput, @NonNull ShapeableImageView photo) {
    this.kind = 0;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.layoutRoot = rootView;
    this.viewContent = null;
    this.viewDetail = viewDetail;
    this.txtValue = null;
    this.amountLabel = null;
    this.txtAction = txtAction;
    this.checkBox = null;
    this.iconImage = null;
    this.titleText = titleText;
    this.amountText = null;
    this.image = null;
    this.second = null;
    this.label = null;
    // title is optional: findViewById gives null when the layout has no R.id.title, and bind never
    // checks it.
    this.title = rootView.findViewById(R.id.title);
    this.extra = null;
    this.subtitle = null;
    this.visibilityToggle = null;
    this.visibilityIcon = null;
    this.txtCategoryTitle = txtCategoryTitle;
    this.ivCategoryIcon = ivCategoryIcon;
    this.imageArrow = imageArrow;
    this.rvSubCategories = rvSubCategories;
    this.edtBudgetExpenseSelectType = edtBudgetExpenseSelectType;
    this.layoutAmount = layoutAmount;
    this.tvSymbol = tvSymbol;
    this.edtAmount = edtAmount;
    this.amountInput = amountInput;
    this.ivClearAmount = ivClearAmount;
    this.tvLimitType = tvLimitType;
    this.currency = currency;
    this.balance = balance;
    this.lastRecordTitle = lastRecordTitle;
    // This cast is where a last_record_list view that is not a RecyclerView makes bind fail.
    this.lastRecordList = (RecyclerView) viewDetail;
    this.emptyLayout = emptyLayout;
    this.saveButton = saveButton;
    this.detailsPanel = detailsPanel;
    this.subtitleText = subtitleText;
    this.avatar = avatar;
    this.nameInput = nameInput;
    this.photo = photo;
  }
}
