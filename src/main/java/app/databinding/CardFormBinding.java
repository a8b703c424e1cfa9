package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a form with two cards, checkboxes, inputs and icons. The constructor stores
 * the references as given and checks none of them, so a field is null if the caller passed null.
 */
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

  /**
   * Returns the RelativeLayout root typed as a plain View.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
