package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import binding.ViewBinding;

/**
 * Holds the filter form's views; getRoot always returns rootView.
 */
public final class FilterFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialCardView chipLayoutOne;

    public final MaterialCardView chipLayoutTwo;

    public final MaterialCheckBox checkboxOne;

    public final MaterialCheckBox checkboxTwo;

    public final TextInputEditText inputMax;

    public final AppCompatImageView maxLeadingIcon;

    public final AppCompatImageView minLeadingIcon;

    public final TextInputEditText minPriceInput;

    /**
     * The arguments come in pairs of the same type: two cards, two checkboxes, two inputs, two
     * icons. inputMax is passed before minPriceInput and maxLeadingIcon before minLeadingIcon, so
     * a min-first call compiles and swaps the bounds.
     */
    public FilterFormBinding(ConstraintLayout rootView,
            MaterialCardView chipLayoutOne,
            MaterialCardView chipLayoutTwo, MaterialCheckBox checkboxOne,
            MaterialCheckBox checkboxTwo,
            TextInputEditText inputMax,
            TextInputEditText minPriceInput,
            AppCompatImageView maxLeadingIcon,
            AppCompatImageView minLeadingIcon) {
        this.rootView = rootView;
        this.chipLayoutOne = chipLayoutOne;
        this.chipLayoutTwo = chipLayoutTwo;
        this.checkboxOne = checkboxOne;
        this.checkboxTwo = checkboxTwo;
        this.inputMax = inputMax;
        this.maxLeadingIcon = maxLeadingIcon;
        this.minLeadingIcon = minLeadingIcon;
        this.minPriceInput = minPriceInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
