/*
 * Holds a card item's RelativeLayout root, card and image; with no inflate or bind of its own,
 * callers find the views and pass them to the constructor, and getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final MaterialCardView cardContainer;

    public final AppCompatImageView imageView;

    public CardItemBinding(RelativeLayout rootView,
            MaterialCardView cardContainer, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
