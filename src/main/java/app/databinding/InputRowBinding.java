package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import binding.ViewBinding;

/**
 * Holds an input row with its icon, action button and a details row of four texts.
 */
public final class InputRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialButton actionButton;

    public final LinearLayout detailsRow;

    public final AppCompatTextView tvBottom;

    public final AppCompatTextView tvButton;

    public final AppCompatTextView tvMiddle;

    public final AppCompatTextView tvTop;

    public final TextInputEditText searchInput;

    public final AppCompatImageView searchIcon;

    /**
     * The four text views come tvBottom, tvButton, tvMiddle, tvTop, which is alphabetical rather
     * than top to bottom. All are AppCompatTextView, so a call written top to bottom compiles and
     * mislabels every one.
     */
    public InputRowBinding(LinearLayout rootView, MaterialButton actionButton,
            TextInputEditText searchInput, AppCompatImageView searchIcon,
            LinearLayout detailsRow, AppCompatTextView tvBottom,
            AppCompatTextView tvButton, AppCompatTextView tvMiddle,
            AppCompatTextView tvTop) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.detailsRow = detailsRow;
        this.tvBottom = tvBottom;
        this.tvButton = tvButton;
        this.tvMiddle = tvMiddle;
        this.tvTop = tvTop;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
