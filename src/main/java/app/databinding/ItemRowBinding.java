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

import com.bumptech.glide.c_2;

import androidx.viewbinding.ViewBinding;

/**
 * Row of a button, an input, an icon, an avatar and four labels under a RelativeLayout root.
 */
public final class ItemRowBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialButton button;

  public final TextInputEditText input;

  public final AppCompatImageView icon;

  public final ShapeableImageView avatar;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public ItemRowBinding( RelativeLayout rootView, MaterialButton button,
      TextInputEditText input, AppCompatImageView icon,
      ShapeableImageView avatar, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      AppCompatTextView fourthLabel) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.icon = icon;
    this.avatar = avatar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the row layout with attachToRoot false, so parent only supplies layout parameters and
   * the caller must add the returned root itself. Nine views must be present, and the first
   * missing one throws a NullPointerException naming its resource.
   */
  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131558489, parent, false);

    int id;
    // A null lookup breaks here and skips the return, leaving id set to the missing view's ID.
    missingId: {
      id = 2131362046;
      MaterialButton button = (MaterialButton) c_2.h(root, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362196;
      // The content layout must exist for binding to succeed, though the binding does not keep it.
      ConstraintLayout content = (ConstraintLayout) c_2.h(root, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362307;
      TextInputEditText input = (TextInputEditText) c_2.h(root, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362441;
      AppCompatImageView icon = (AppCompatImageView) c_2.h(root, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362558;
      ShapeableImageView avatar = (ShapeableImageView) c_2.h(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131363396;
      AppCompatTextView firstLabel = (AppCompatTextView) c_2.h(root, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131363397;
      AppCompatTextView secondLabel = (AppCompatTextView) c_2.h(root, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131363398;
      AppCompatTextView thirdLabel = (AppCompatTextView) c_2.h(root, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363418;
      AppCompatTextView fourthLabel = (AppCompatTextView) c_2.h(root, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemRowBinding((RelativeLayout) root, button, input, icon, avatar,
          firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
