package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import h1.a_2;

/**
 * Holds a card and an icon from one layout. Both are fixed at construction, and c() always returns
 * the constructor's root.
 */
public final class CardImageBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView icon;

    public CardImageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
            @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View c() {
        return rootView;
    }

}
