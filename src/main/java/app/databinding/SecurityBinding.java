// Binding for R.layout.security (res/layout/security.xml), with a field for each view its callers read.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.security from four lookups and then keeps two of those views under further names,
 * so pinIcon and pinText are not separate views.
 */
public final class SecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final SwitchMaterial pinSwitch;

  /**
   * Switching pinSwitch does not show or hide this layout by itself; that is left to the caller.
   */
  @NonNull
  public final LinearLayout pinSettingsLayout;

  @NonNull
  public final AppCompatTextView changePinText;

  /** The same views under the names the security screen reads. */
  public final LinearLayout pinIcon;

  public final AppCompatImageView pinText;

  /**
   * Takes the four looked-up views and derives the two alias fields from them, so callers building
   * it by hand get the same sharing.
   */
  public SecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull SwitchMaterial pinSwitch,
      @NonNull LinearLayout pinSettingsLayout,
      @NonNull AppCompatTextView changePinText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.pinSwitch = pinSwitch;
    this.pinSettingsLayout = pinSettingsLayout;
    this.changePinText = changePinText;
    this.pinIcon = pinSettingsLayout;
    this.pinText = backIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false, and the addView below does the attaching; attachToParent true with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.pin_switch;
      SwitchMaterial pinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinSwitch == null) {
        break missingId;
      }

      id = R.id.pin_settings_layout;
      // A view with this id that is not a LinearLayout fails the assignment with
      // ClassCastException rather than returning null.
      LinearLayout pinSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinSettingsLayout == null) {
        break missingId;
      }

      id = R.id.change_pin_text;
      AppCompatTextView changePinText = ViewBindings.findChildViewById(rootView, id);
      if (changePinText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SecurityBinding((ConstraintLayout) rootView, backIcon, pinSwitch, pinSettingsLayout, changePinText);
    }
    // Only the first missing id, in the order back_icon, pin_switch, pin_settings_layout,
    // change_pin_text, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
