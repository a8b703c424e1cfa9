/*
 * Inflates a check row layout and binds its check box, label and separator into a binding whose
 * getRoot returns the ConstraintLayout root. inflate looks up each required child by id in a fixed
 * order, stops at the first one that is absent and throws with that id's resource name. Only when
 * all four lookups succeed does it build the binding, tagged as variant 3.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckRowBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final MaterialCheckBox checkBox;

  public final AppCompatTextView labelText;

  public final View separator;

  /**
   * Keeps the views as given with no checks; inflate passes 3 as the variant, which getRoot
   * handles in its default branch.
   */
  public CheckRowBinding(ConstraintLayout rootView, MaterialCheckBox checkBox,
      AppCompatTextView labelText, View separator, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.labelText = labelText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static CheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the row is never added to parent here; parent only supplies layout
    // parameters and may be null.
    View root = inflater.inflate(2131558672, parent, false);
    int viewId;
    MaterialCheckBox checkBox;
    AppCompatTextView labelText;
    View separator;
    // Each failed lookup breaks out of this block and skips the return; viewId still holds the id
    // that failed, so if the label lookup fails the message names the label's id.
    missingId: {
      viewId = 2131362102;
      checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, viewId);
      if (checkBox == null) {
        break missingId;
      }

      viewId = 2131362517;
      ShapeableImageView checkMark = (ShapeableImageView) ViewBindings.findChildViewById(root, viewId);
      if (checkMark == null) {
        break missingId;
      }

      viewId = 2131363418;
      labelText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (labelText == null) {
        break missingId;
      }

      viewId = 2131363517;
      separator = ViewBindings.findChildViewById(root, viewId);
      if (separator == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here after all lookups pass.
      return new CheckRowBinding((ConstraintLayout) root, checkBox, labelText, separator, 3);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}
