package app.databinding;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Two layout variants share this class; kind records which constructor built the instance.
 */
public final class CalendarPickerBinding implements ViewBinding {

    // Records which constructor built this binding.
    public final int kind;
    public final ConstraintLayout root;

    /**
     * Builds kind 0. Of these arguments only root is stored.
     */
    public CalendarPickerBinding(
            @NonNull ConstraintLayout root,
     @NonNull MaterialButton clearButton, 
            @NonNull AppCompatImageView  icon,
            @NonNull AppCompatTextView subtitleLabel, 
            @NonNull AppCompatTextView titleLabel) {
        kind = 0;
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Both kinds return the same root; kind only records which constructor ran.
        switch (kind) {
            case 0:
                return root;
            default:
                return root;
        }
    }


    /**
     * Builds kind 1, the variant that has a CalendarView; only root is stored.
     */
    public CalendarPickerBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton clearButton,
         @NonNull CalendarView calendarView, @NonNull AppCompatImageView   icon
           ) {
        kind = 1;
        this.root = root;
    }
}
