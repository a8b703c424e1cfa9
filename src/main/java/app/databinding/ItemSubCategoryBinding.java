// One binding class for the category, member and icon rows; kind tells which. BudgetItemAdapter builds kind 9 (R.layout.item_sub_category_v9) by hand; inflate and bind give kind 0 from R.layout.item_sub_category. Fields a kind does not fill stay null.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Rows of both kinds share this one type, so a caller must check kind before reading any field
 * past rootLayout, icon and title, because the kind 9 path leaves those other fields null.
 */
public final class ItemSubCategoryBinding implements ViewBinding {
  /**
   * Set once per instance: the private constructor always stores 0. The public constructor stores
   * whatever value its caller passes, without checking it against the views it is given.
   */
  public final int kind;

  /**
   * Returned by getRoot. Both constructors also store this same object in rootLayout, so the two
   * names always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root, for every kind. */
  public final ConstraintLayout rootLayout;

  /** Kind 9: the colour card; kind 0: the icon. */
  public final View icon;

  /** Kind 9: the icon image; kind 0: the title. */
  public final View title;

  /**
   * Non-null only for kind 0. The same holds for every field from here down to divider: bind fills
   * all of them, and the public constructor sets all of them to null.
   */
  public final ShapeableImageView subCategoryIcon;

  public final AppCompatTextView subCategoryTitle;

  public final AppCompatTextView titleText;

  public final Spinner permissionSpinner;

  public final LinearLayout layoutAmount;

  public final AppCompatTextView tvSymbol;

  public final TextInputEditText edtAmount;

  public final AppCompatImageView ivClearAmount;

  public final AppCompatTextView tvLimitType;

  public final View divider;

  /** Builds kind 9 from the card and its image. */
  public ItemSubCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View p0, @NonNull View p1, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.icon = p0;
    this.title = p1;
    // Each final field must be assigned in every constructor, so each field that only kind 0 fills
    // is set to null here instead of being left out.
    this.subCategoryIcon = null;
    this.subCategoryTitle = null;
    this.titleText = null;
    this.permissionSpinner = null;
    this.layoutAmount = null;
    this.tvSymbol = null;
    this.edtAmount = null;
    this.ivClearAmount = null;
    this.tvLimitType = null;
    this.divider = null;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes resolve against the parent's
    // LayoutParams without attaching it. Attaching is then done by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Always yields kind 0, since bind builds only that kind.
    return bind(root);
  }

  /** Binds kind 0, the R.layout.item_sub_category row. */
  @NonNull
  public static ItemSubCategoryBinding bind(@NonNull View rootView) {
    // Each step writes the ID it is about to look up into id before searching. When a lookup fails
    // and breaks out of missingId, id still names the view that was not found. The checks run in a
    // fixed order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.sub_category_icon;
      ShapeableImageView subCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryIcon == null) {
        break missingId;
      }

      id = R.id.sub_category_title;
      AppCompatTextView subCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.permission_spinner;
      Spinner permissionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (permissionSpinner == null) {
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

      id = R.id.tv_limit_type;
      AppCompatTextView tvLimitType = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitType == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ItemSubCategoryBinding((ConstraintLayout) rootView, subCategoryIcon, subCategoryTitle, icon, title, titleText, permissionSpinner, layoutAmount, tvSymbol, edtAmount, ivClearAmount, tvLimitType, divider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, if R.id.tv_symbol is missing, bind stops at that step and never looks up edt_amount
    // or any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, and called only from bind, so a kind 0 binding exists only after every one of its
   * views has been found.
   */
  private ItemSubCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView subCategoryIcon, @NonNull AppCompatTextView subCategoryTitle, @NonNull View icon, @NonNull View title, @NonNull AppCompatTextView titleText, @NonNull Spinner permissionSpinner, @NonNull LinearLayout layoutAmount, @NonNull AppCompatTextView tvSymbol, @NonNull TextInputEditText edtAmount, @NonNull AppCompatImageView ivClearAmount, @NonNull AppCompatTextView tvLimitType, @NonNull View divider) {
    this.kind = 0;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.icon = icon;
    this.title = title;
    this.subCategoryIcon = subCategoryIcon;
    this.subCategoryTitle = subCategoryTitle;
    this.titleText = titleText;
    this.permissionSpinner = permissionSpinner;
    this.layoutAmount = layoutAmount;
    this.tvSymbol = tvSymbol;
    this.edtAmount = edtAmount;
    this.ivClearAmount = ivClearAmount;
    this.tvLimitType = tvLimitType;
    this.divider = divider;
  }
}
