/*
 * Holds a RelativeLayout root with a button, an input field, two icons, an avatar image and two
 * labels. There is no lookup here: every reference comes from the constructor and is kept as
 * passed, so finding the views and checking them for null is left to whoever builds it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class ButtonFormBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialButton button;

  public final TextInputEditText input;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final ShapeableImageView avatar;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  /**
   * Parameters follow the field order. Swapping two arguments of the same type, such as firstIcon
   * and secondIcon, still compiles but attaches each name to the wrong view.
   */
  public ButtonFormBinding( RelativeLayout rootView, MaterialButton button,
      TextInputEditText input, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, ShapeableImageView avatar,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.avatar = avatar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
