/*
 * Holds the views of a profile form that are passed to its constructor, plus four alias fields
 * that point at the same objects under other names. There is no inflate or bind, so the caller
 * supplies every view. getRoot returns the ConstraintLayout root for any variant number.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

public final class ProfileFormBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final MaterialButton saveButton;

  public final AppCompatImageView avatar;

  public final TextInputEditText nameInput;

  public final ShapeableImageView photo;

  public final AppCompatImageView editIcon;

  public final LinearLayout detailsPanel;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  // The same views under the names the budget rows' reset callbacks use (ActionDispatcher 11, 12).
  public final TextInputEditText amountInput;
  public final LinearLayout emptyState;
  public final MaterialButton amountText;
  public final AppCompatImageView editButton;

  /**
   * Stores the views as given, without null checks. The aliases copy references: amountInput is
   * nameInput, emptyState is detailsPanel, amountText is the save button and editButton is
   * editIcon, so changes made through either name affect the same view.
   */
  public ProfileFormBinding(ConstraintLayout rootView, MaterialButton saveButton,
      AppCompatImageView avatar, TextInputEditText nameInput, ShapeableImageView photo,
      AppCompatImageView editIcon, LinearLayout detailsPanel, AppCompatTextView titleText,
      AppCompatTextView subtitleText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.avatar = avatar;
    this.nameInput = nameInput;
    this.photo = photo;
    this.editIcon = editIcon;
    this.detailsPanel = detailsPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountInput = nameInput;
    this.emptyState = detailsPanel;
    this.amountText = saveButton;
    this.editButton = editIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return rootView, so an unknown variant still yields the root.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
