/*
 * Finds two cards, two checkboxes, two inputs and two icons under a RelativeLayout root and packs
 * them into one holder with final fields. bind looks each view up by its R.id in a fixed order.
 * The first view not found ends the search and raises a NullPointerException naming that resource.
 * The root is cast to RelativeLayout only after every lookup succeeds.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class CardFormBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialCardView firstCard;

  public final MaterialCardView secondCard;

  public final MaterialCheckBox firstCheckBox;

  public final MaterialCheckBox secondCheckBox;

  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public CardFormBinding( RelativeLayout rootView, MaterialCardView firstCard,
      MaterialCardView secondCard, MaterialCheckBox firstCheckBox,
      MaterialCheckBox secondCheckBox, TextInputEditText firstInput,
      TextInputEditText secondInput, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed, and the
    // error message can name it.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below. Only
    // a full run of all eight lookups reaches the constructor.
    missingId: {
      id = R.id.firstCard;
      MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      id = R.id.secondCard;
      MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      id = R.id.firstCheckBox;
      MaterialCheckBox firstCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }
      id = R.id.secondCheckBox;
      MaterialCheckBox secondCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }
      id = R.id.firstInput;
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }
      id = R.id.secondInput;
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }
      id = R.id.firstIcon;
      AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.secondIcon;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      // If the root passed in is not a RelativeLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      return new CardFormBinding((RelativeLayout) rootView, firstCard, secondCard, firstCheckBox, secondCheckBox, firstInput, secondInput, firstIcon, secondIcon);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing secondCard is
    // reported by its id/secondCard entry rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
