/*
 * Holds a RelativeLayout row with one button, four text inputs and two icons, all supplied by the
 * caller, since there is no inflate or bind. getRoot() returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

public final class EditRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextInputEditText input1;

    @NonNull
    public final TextInputEditText input2;

    @NonNull
    public final TextInputEditText input3;

    @NonNull
    public final TextInputEditText input4;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    /**
     * This is not a fifth input: the constructor points it at input4, so both names reach one
     * view.
     */
    public final TextInputEditText edtPayeeName;

    /**
     * The four inputs are matched by position only; passing them out of order compiles, because
     * all four share a type.
     */
    public EditRowBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton button,
            @NonNull TextInputEditText input1, @NonNull TextInputEditText input2, @NonNull TextInputEditText input3,
            @NonNull TextInputEditText input4, @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2) {
        this.rootView = rootView;
        this.button = button;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.edtPayeeName = input4;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
