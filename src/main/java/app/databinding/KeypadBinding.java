package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import binding.ViewBinding;

/**
 * Holds the keypad's buttons, the price input and the top bar title; getRoot always returns
 * rootView.
 */
public final class KeypadBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView chevronIcon;

    public final MaterialButton fourButton;

    public final TextInputEditText priceInput;

    public final MaterialButton oneButton;

    public final MaterialButton threeButton;

    public final MaterialButton twoButton;

    public final AppCompatTextView topbarTitle;

    /**
     * The buttons are passed four, one, three, two, all MaterialButton. A call written in numeric
     * order compiles but puts each button in the wrong field.
     */
    public KeypadBinding(ConstraintLayout rootView,
            MaterialButton fourButton,
            MaterialButton oneButton,
            MaterialButton threeButton,
            MaterialButton twoButton,
            TextInputEditText priceInput,
            AppCompatImageView chevronIcon,
            AppCompatTextView topbarTitle) {
        this.rootView = rootView;
        this.chevronIcon = chevronIcon;
        this.fourButton = fourButton;
        this.priceInput = priceInput;
        this.oneButton = oneButton;
        this.threeButton = threeButton;
        this.twoButton = twoButton;
        this.topbarTitle = topbarTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
