// Binding for R.layout.add_sub_category (res/layout/add_sub_category.xml), with a field for each view its callers read.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Holds the sub-category form's views. bind requires all eight, and the constructor then gives
 * five of them a second field name.
 */
public final class AddSubCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText textEditText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ShapeableImageView colorImage;

  @NonNull
  public final AppCompatTextView parentLabel;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView colorLabel;

  /**
   * This is the AppCompatTextView bound to R.id.label. iconHint is the same object.
   */
  @NonNull
  public final AppCompatTextView label;

  /** The same view as {@link #textEditText}, under the name other callers read. */
  public final TextInputEditText etCategoryName;

  /** The same view as {@link #colorImage}, under the name other callers read. */
  public final ShapeableImageView ivCategoryIcon;

  /** The same view as {@link #colorLabel} (its tap opens the nature picker), under the name other callers read. */
  public final AppCompatTextView tvNature;

  /** The same view as {@link #textLabel} (its tap opens the icon-type picker), under the name other callers read. */
  public final AppCompatTextView tvIconType;

  /** The same view as {@link #label}, under the name other callers read. */
  public final AppCompatTextView iconHint;

  /**
   * The parameters follow bind's lookup order. The five alias fields are filled from these
   * parameters and are never searched for again.
   */
  public AddSubCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText textEditText,
      @NonNull AppCompatImageView iconImage,
      @NonNull ShapeableImageView colorImage,
      @NonNull AppCompatTextView parentLabel,
      @NonNull AppCompatTextView textLabel,
      @NonNull AppCompatTextView colorLabel,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.textEditText = textEditText;
    this.iconImage = iconImage;
    this.colorImage = colorImage;
    this.parentLabel = parentLabel;
    this.textLabel = textLabel;
    this.colorLabel = colorLabel;
    this.label = label;
    // From here on, each alias and its source field are one object. A click listener set through
    // either name replaces one set through the other.
    this.etCategoryName = textEditText;
    this.ivCategoryIcon = colorImage;
    this.tvNature = colorLabel;
    this.tvIconType = textLabel;
    this.iconHint = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // add_sub_category is inflated detached. The branch below attaches it only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.add_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the first view found
    // missing. Views after it are not looked up.
    missingId: {
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textEditText;
      TextInputEditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      // The view with id leadingIcon is stored as iconImage. The field name and the id differ, so
      // search the layout for leadingIcon when changing this view.
      id = R.id.leadingIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This view must be a ShapeableImageView, or the assignment throws ClassCastException.
      // ivCategoryIcon holds this same view.
      id = R.id.colorImage;
      ShapeableImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.parentLabel;
      AppCompatTextView parentLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentLabel == null) {
        break missingId;
      }

      id = R.id.textLabel;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.colorLabel;
      AppCompatTextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new AddSubCategoryBinding((ConstraintLayout) rootView, saveButton, textEditText, iconImage, colorImage, parentLabel, textLabel, colorLabel, label);
    }
    // Turns the numeric id into a readable name, such as one ending in id/leadingIcon, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
