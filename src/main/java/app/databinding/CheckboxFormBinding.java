/*
 * Holds a two-row form under a ConstraintLayout root; each row has a card, a checkbox, a text
 * input and an icon, numbered 1 and 2. The constructor stores each view twice, once under its
 * numbered name and once under a top or bottom alias. Both names point at the same object, so a
 * change made through either shows through both. There is no inflate or bind, so the caller
 * supplies every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

public final class CheckboxFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCheckBox check1;

    @NonNull
    public final MaterialCheckBox check2;

    @NonNull
    public final TextInputEditText input1;

    @NonNull
    public final TextInputEditText input2;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    // The same views under the names the current-balance screen reads: top = 1, bottom = 2.
    public final MaterialCardView topCard;
    public final MaterialCardView bottomCard;
    public final MaterialCheckBox topCheck;
    public final MaterialCheckBox bottomCheck;
    public final TextInputEditText topInput;
    public final TextInputEditText bottomInput;
    public final AppCompatImageView topIcon;
    public final AppCompatImageView bottomIcon;

    /**
     * The parameter order is card1, card2, check1, check2, input1, input2, icon1, icon2. Swapping
     * two parameters of the same type still compiles but wires the rows wrongly.
     */
    public CheckboxFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card1,
            @NonNull MaterialCardView card2, @NonNull MaterialCheckBox check1, @NonNull MaterialCheckBox check2,
            @NonNull TextInputEditText input1, @NonNull TextInputEditText input2, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon2) {
        this.rootView = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.check1 = check1;
        this.check2 = check2;
        this.input1 = input1;
        this.input2 = input2;
        this.icon1 = icon1;
        // Each alias takes the same reference as its numbered field, not a new view: topCard ==
        // card1, bottomCard == card2, and so on down to bottomIcon == icon2.
        this.topCard = card1;
        this.bottomCard = card2;
        this.topCheck = check1;
        this.bottomCheck = check2;
        this.topInput = input1;
        this.bottomInput = input2;
        this.topIcon = icon1;
        this.bottomIcon = icon2;
        this.icon2 = icon2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
