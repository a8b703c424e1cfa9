/*
 * Inflates or adopts an options panel with an action button, three check boxes, an icon and three
 * LinearLayout sections under a LinearLayout root. inflate creates the options layout, optionally
 * adds it to parent and calls bind. bind resolves the eight children by generated R ids in order
 * and throws NullPointerException naming the first missing one. The constructor stores the views
 * once in final fields, so the binding keeps pointing at the same views for its lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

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

  /**
   * Takes the views in the same order bind finds them and assigns them unchanged; the NonNull
   * annotations are not enforced here.
   */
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
    return rootView;
  }

  /**
   * parent must be non-null if attachToParent is true; adding the panel after inflating it
   * unattached keeps the panel's own root as the view handed to bind.
   */
  @NonNull
  public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves id on the missing child. With no
    // R.id.checkThird view, the button and the first two check boxes are found and the message
    // names checkThird.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.checkFirst;
      MaterialCheckBox checkFirst = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkFirst == null) {
        break missingId;
      }
      id = R.id.checkSecond;
      MaterialCheckBox checkSecond = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkSecond == null) {
        break missingId;
      }
      id = R.id.checkThird;
      MaterialCheckBox checkThird = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkThird == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.sectionOne;
      LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      id = R.id.sectionTwo;
      LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      id = R.id.sectionThree;
      LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }
      // Needs a LinearLayout root; the cast throws ClassCastException otherwise, and only after
      // all eight lookups succeed.
      return new OptionsPanelBinding((LinearLayout) rootView, actionButton, checkFirst, checkSecond, checkThird, icon, sectionOne, sectionTwo, sectionThree);
    }
    // Resolves the failing id to its resource name for the exception text; an id unknown to the
    // resources would instead make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
