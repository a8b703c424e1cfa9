// Binding for R.layout.item_budget_create_head_category (res/layout/item_budget_create_head_category.xml), with a field for each view its callers read.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * The seven views that bind checks are non-null once it returns; tvCurrencySymbol is the one view
 * field that can be null.
 */
public final class ItemBudgetCreateHeadCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCategoryIcon;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  @NonNull
  public final MaterialCheckBox cbCategory;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final TextInputEditText edtAmount;

  @NonNull
  public final AppCompatImageView ivClearAmount;

  @NonNull
  public final AppCompatTextView tvLimitType;

  /** The currency symbol in front of the amount field. */
  public final AppCompatTextView tvCurrencySymbol;

  /**
   * Takes no currency-symbol view and looks it up itself, so a binding built directly from a root
   * still gets it when that root has one.
   */
  public ItemBudgetCreateHeadCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCategoryIcon,
      @NonNull AppCompatTextView tvCategoryTitle,
      @NonNull MaterialCheckBox cbCategory,
      @NonNull LinearLayout layoutAmount,
      @NonNull TextInputEditText edtAmount,
      @NonNull AppCompatImageView ivClearAmount,
      @NonNull AppCompatTextView tvLimitType) {
    this.rootView = rootView;
    this.imgCategoryIcon = imgCategoryIcon;
    this.tvCategoryTitle = tvCategoryTitle;
    this.cbCategory = cbCategory;
    this.layoutAmount = layoutAmount;
    this.edtAmount = edtAmount;
    this.ivClearAmount = ivClearAmount;
    this.tvLimitType = tvLimitType;
    // findViewById returns null when tv_currency_symbol is absent, and it can also match the root
    // itself; since bind never requires this view, callers must check tvCurrencySymbol for null
    // before using it.
    this.tvCurrencySymbol = rootView.findViewById(R.id.tv_currency_symbol);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBudgetCreateHeadCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; parent only provides layout parameters unless
   * attachToParent requests addView, which then needs a non-null parent.
   */
  @NonNull
  public static ItemBudgetCreateHeadCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_budget_create_head_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Inflates into parent's layout parameters without attaching, as RecyclerView rows need. */
  @NonNull
  public static ItemBudgetCreateHeadCategoryBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Same as the three-argument inflate with attachToParent false; a null parent leaves the row
    // without layout parameters from a container.
    return inflate(inflater, parent, false);
  }

  /**
   * Checks img_category_icon, tv_category_title, cb_category, layout_amount, edt_amount,
   * iv_clear_amount and tv_limit_type in that order, and the exception names the first one not
   * found; for example, a row without cb_category or edt_amount is reported as lacking
   * cb_category.
   */
  @NonNull
  public static ItemBudgetCreateHeadCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_category_icon;
      // The lookup result is cast to the declared type at assignment, so a view with the right id
      // but another type throws ClassCastException rather than the missing-view exception.
      AppCompatImageView imgCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.cb_category;
      MaterialCheckBox cbCategory = ViewBindings.findChildViewById(rootView, id);
      if (cbCategory == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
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

      id = R.id.tv_limit_type;
      AppCompatTextView tvLimitType = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitType == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed; the constructor then
      // performs the optional currency-symbol lookup on the same root.
      return new ItemBudgetCreateHeadCategoryBinding((ConstraintLayout) rootView, imgCategoryIcon, tvCategoryTitle, cbCategory, layoutAmount, edtAmount, ivClearAmount, tvLimitType);
    }
    // getResourceName renders the failed id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
