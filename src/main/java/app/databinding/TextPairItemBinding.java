/*
 * Holds a row under a ConstraintLayout root with a title text and a subtitle text, plus a variant
 * number from the caller. There is no inflate or bind, so the caller supplies the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPairItemBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * titleText and subtitleText share a type and are matched by position, so passing them swapped
     * compiles but shows each text in the other's place.
     */
    public TextPairItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Cases 0, 1 and default all return rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

}
