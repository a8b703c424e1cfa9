package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import viewbinding.ViewBinding;

/**
 * Binding for an options panel: one button, three check boxes, an icon and three section layouts.
 * Callers must supply every view, because this class performs no lookup.
 */
public final class OptionsPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCheckBox checkFirst;

  @NonNull
  public final MaterialCheckBox checkSecond;

  @NonNull
  public final MaterialCheckBox checkThird;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  public OptionsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialCheckBox checkFirst,
      @NonNull MaterialCheckBox checkSecond, @NonNull MaterialCheckBox checkThird,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout sectionOne,
      @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkFirst = checkFirst;
    this.checkSecond = checkSecond;
    this.checkThird = checkThird;
    this.icon = icon;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed in, never a wrapper.
    return rootView;
  }
}
