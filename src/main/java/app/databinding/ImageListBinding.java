package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public final ConstraintLayout root;

    public final AppCompatImageView thumbnail;

    /**
     * root comes first, then thumbnail, then recyclerView; getRoot returns the ConstraintLayout
     * passed as root.
     */
    public ImageListBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView thumbnail, @NonNull RecyclerView recyclerView) {
        this.root = root;

        this.thumbnail = thumbnail;

        this.recyclerView = recyclerView;

    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
