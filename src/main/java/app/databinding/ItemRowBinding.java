/*
 * Inflates one row layout and binds its button, input, two images and four labels under a
 * RelativeLayout root. The two-argument inflate does the inflation and the lookups; the
 * three-argument overload wraps it and adds the root to the parent when asked. Lookup stops at the
 * first missing child. A ConstraintLayout must also be among the children, though the binding does
 * not keep it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Row of a button, an input, an icon, an iconImage and four labels under a RelativeLayout root.
 */
public final class ItemRowBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialButton button;

  public final TextInputEditText input;

  public final AppCompatImageView icon;

  public final ShapeableImageView iconImage;

  // The same icon under the name CategoryFormObserver uses.
  public final ShapeableImageView avatar;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public ItemRowBinding( RelativeLayout rootView, MaterialButton button,
      TextInputEditText input, AppCompatImageView icon,
      ShapeableImageView iconImage, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      AppCompatTextView fourthLabel) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.icon = icon;
    this.iconImage = iconImage;
    this.avatar = iconImage;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the row comes back unattached while parent still supplies layout
    // params for the root; parent may be null.
    View root = inflater.inflate(2131558489, parent, false);

    int id;
    missingId: {
      id = 2131362046;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      // content is looked up only to require it. It is not passed to the constructor, so a layout
      // without this child fails here even though no field would hold it.
      id = 2131362196;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362307;
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362441;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362558;
      ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363396;
      AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131363397;
      AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131363398;
      AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363418;
      AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The root is cast only now, after all nine lookups pass. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemRowBinding((RelativeLayout) root, button, input, icon, iconImage,
          firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName gives its
    // resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation and binding happen first, so if a child is missing, nothing is added to parent.
    ItemRowBinding binding = inflate(inflater, parent);
    // When attachToParent is true, the row is added with parent.addView after binding, and parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
