package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import h1.a_2;

/**
 * Holds a list, a search input, three icons, a title and an action button, each set once.
 */
public final class RecyclerFormBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The three icons share one type, so a swapped left, center or right argument still compiles.
     * Keep the call in field order.
     */
    public RecyclerFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull TextInputEditText searchInput, @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView centerIcon, @NonNull AppCompatImageView rightIcon,
            @NonNull RecyclerView listView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.searchInput = searchInput;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.listView = listView;
        this.titleText = titleText;
    }

    /**
     * Returns the constructor's root, never the list or another child.
     */
    @Override
    @NonNull
    public final View c() {
        return rootView;
    }

}
