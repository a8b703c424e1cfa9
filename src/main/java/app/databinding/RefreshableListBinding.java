package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a swipe-to-refresh list with an empty-state panel and a toolbar row.
 */
public final class RefreshableListBinding implements ViewBinding {

    public final MaterialButton addButton;
    public final AppCompatImageView icon;
    public final ConstraintLayout root;
    /**
     * Set from the emptyListPlaceholder constructor argument.
     */
    public final RelativeLayout emptyPanel;
    public final LinearLayout toolbarRow;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView titleLabel;

    public RefreshableListBinding(

            @NonNull ConstraintLayout  root,

            @NonNull
            MaterialButton addButton,

            @NonNull  AppCompatImageView  icon, 

            @NonNull RelativeLayout emptyListPlaceholder, 

            @NonNull LinearLayout toolbarRow,

            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, 
            @NonNull AppCompatTextView subtitleLabel,
            @NonNull AppCompatTextView titleLabel) {
        this.root = root;

        this.icon = icon;

        this.toolbarRow = toolbarRow;

        this.recyclerView = recyclerView;

        this.swipeRefresh = swipeRefresh;

        this.subtitleLabel = subtitleLabel;

        this.titleLabel = titleLabel;

        this.emptyPanel  = emptyListPlaceholder;
        this.addButton = addButton;

    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
