/*
 * Inflates a profile card with an avatar, a list, seven text views and a divider under a
 * ConstraintLayout root. inflate resolves all ten children by id in a fixed order and throws
 * NullPointerException with the resource name of the first missing one. Otherwise it builds the
 * binding as variant 1. getRoot returns the stored root for every variant, so the variant only
 * records how the binding was made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final ShapeableImageView avatar;

  public final RecyclerView list;

  public final AppCompatTextView nameText;

  public final AppCompatTextView emailText;

  public final AppCompatTextView phoneText;

  public final AppCompatTextView addressText;

  public final AppCompatTextView cityText;

  public final AppCompatTextView zipText;

  public final AppCompatTextView countryText;

  public final View divider;

  /**
   * Assigns every argument unchanged, with no null checks; the variant is whatever the caller
   * passes, which is 1 from inflate.
   */
  public ProfileCardBinding(ConstraintLayout rootView, ShapeableImageView avatar,
      RecyclerView list, AppCompatTextView nameText, AppCompatTextView emailText,
      AppCompatTextView phoneText, AppCompatTextView addressText, AppCompatTextView cityText,
      AppCompatTextView zipText, AppCompatTextView countryText, View divider, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.avatar = avatar;
    this.list = list;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.cityText = cityText;
    this.zipText = zipText;
    this.countryText = countryText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return rootView, so variant 1 from inflate takes the default branch and gets
    // the same result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached: parent may be null and is used only for layout parameters, and the card
    // is not added to it.
    View root = inflater.inflate(2131558679, parent, false);
    int viewId;
    ShapeableImageView avatar;
    RecyclerView list;
    AppCompatTextView nameText, emailText, phoneText, addressText, cityText, zipText, countryText;
    View divider;
    // Every lookup sets viewId first, and a break jumps to the throw with viewId on the failing
    // child. For example, a card without the zip text reports that id after the avatar, the list
    // and five earlier text views were found.
    missingId: {
      viewId = 2131362566;
      avatar = (ShapeableImageView) ViewBindings.findChildViewById(root, viewId);
      if (avatar == null) {
        break missingId;
      }

      viewId = 2131362865;
      list = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
      if (list == null) {
        break missingId;
      }

      viewId = 2131363431;
      nameText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (nameText == null) {
        break missingId;
      }

      viewId = 2131363432;
      emailText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (emailText == null) {
        break missingId;
      }

      viewId = 2131363436;
      phoneText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (phoneText == null) {
        break missingId;
      }

      viewId = 2131363438;
      addressText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (addressText == null) {
        break missingId;
      }

      viewId = 2131363440;
      cityText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (cityText == null) {
        break missingId;
      }

      viewId = 2131363445;
      zipText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (zipText == null) {
        break missingId;
      }

      viewId = 2131363447;
      countryText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (countryText == null) {
        break missingId;
      }

      viewId = 2131363536;
      // The divider is looked up as a plain View, so a view of any type with this id satisfies it.
      divider = ViewBindings.findChildViewById(root, viewId);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all ten lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ProfileCardBinding((ConstraintLayout) root, avatar, list, nameText, emailText,
          phoneText, addressText, cityText, zipText, countryText, divider, 1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}
