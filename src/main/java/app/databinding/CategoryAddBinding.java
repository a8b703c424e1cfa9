// Binding for R.layout.category_add (res/layout/category_add.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Holds the seven views of the category_add form: an icon, two text inputs, a back image, two type
 * labels and an add button.
 */
public final class CategoryAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextInputEditText etItemName;

  @NonNull
  public final TextInputEditText etItemType;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTypeIncome;

  @NonNull
  public final AppCompatTextView tvTypeExpense;

  @NonNull
  public final MaterialButton btnAdd;

  public CategoryAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage,
      @NonNull TextInputEditText etItemName,
      @NonNull TextInputEditText etItemType,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvTypeIncome,
      @NonNull AppCompatTextView tvTypeExpense,
      @NonNull MaterialButton btnAdd) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.etItemName = etItemName;
    this.etItemType = etItemType;
    this.ivBack = ivBack;
    this.tvTypeIncome = tvTypeIncome;
    this.tvTypeExpense = tvTypeExpense;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the form's own root, which bind needs. Adding it
    // to the parent is done separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.category_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryAddBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the constructor parameters, and the first null leaves id
    // at that view's id. For example, if icon_image and et_item_name exist but et_item_type does
    // not, the remaining four are never searched and the error names et_item_type.
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.et_item_name;
      TextInputEditText etItemName = ViewBindings.findChildViewById(rootView, id);
      if (etItemName == null) {
        break missingId;
      }

      id = R.id.et_item_type;
      TextInputEditText etItemType = ViewBindings.findChildViewById(rootView, id);
      if (etItemType == null) {
        break missingId;
      }

      // iv_back is searched only after both text inputs. A layout missing both et_item_type and
      // iv_back therefore reports only et_item_type.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_type_income;
      AppCompatTextView tvTypeIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIncome == null) {
        break missingId;
      }

      id = R.id.tv_type_expense;
      AppCompatTextView tvTypeExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeExpense == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root is cast to ConstraintLayout.
      return new CategoryAddBinding((ConstraintLayout) rootView, iconImage, etItemName, etItemType, ivBack, tvTypeIncome, tvTypeExpense, btnAdd);
    }
    // Builds the message from the resource name of the id that was missing, so the thrown
    // NullPointerException names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
