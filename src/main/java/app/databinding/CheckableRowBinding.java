/*
 * Inflates or adopts a checkable row with a check box, icon, label and divider. inflate creates
 * the view from the row layout, optionally adds it to parent, then hands it to bind. bind finds
 * the four children by id in order and throws NullPointerException naming the first that is
 * absent. A successful bind records variant 1.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableRowBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final MaterialCheckBox checkBox;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public final View divider;

  public CheckableRowBinding(ConstraintLayout rootView, MaterialCheckBox checkBox,
      AppCompatImageView icon, AppCompatTextView label, View divider, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflating
   * with attachToRoot false and adding afterwards means bind always receives the row's own root
   * rather than parent.
   */
  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup reuses id, so after a break it names the missing child; for example, if the
    // icon is absent, id still holds the icon's id when the message is built.
    missingId: {
      id = 2131361842;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = 2131362433;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = 2131363111;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = 2131363517;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new CheckableRowBinding((ConstraintLayout) rootView, checkBox, icon, label, divider, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
