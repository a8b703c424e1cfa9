package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import binding.ViewBinding;

/**
 * Holds the browse screen's views; getRoot always returns rootView.
 */
public final class BrowseScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView hamburgerIcon;

    public final LinearLayout flightsBottomBar;

    public final RecyclerView flightsList;

    public final LinearLayout emptyState;

    public final NestedScrollView scrollView;

    public final TextInputEditText searchInput;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView sortIcon;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * hamburgerIcon, searchIcon and sortIcon sit next to each other and share a type.
     * flightsBottomBar and emptyState are both LinearLayout. A swap within either group compiles
     * silently.
     */
    public BrowseScreenBinding(ConstraintLayout rootView,
            TextInputEditText searchInput,
            AppCompatImageView hamburgerIcon,
            AppCompatImageView searchIcon,
            AppCompatImageView sortIcon,
            RecyclerView flightsList,
            LinearLayout flightsBottomBar,
            NestedScrollView scrollView,
            LinearLayout emptyState,
            SwipeRefreshLayout refreshLayout) {
        this.refreshLayout=refreshLayout;
        this.rootView = rootView;
        this.hamburgerIcon = hamburgerIcon;
        this.flightsBottomBar = flightsBottomBar;
        this.flightsList = flightsList;
        this.emptyState = emptyState;
        this.scrollView = scrollView;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.sortIcon = sortIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
