package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import binding.ViewBinding;

/**
 * Holds the bottom navigation and the content area. contentLayout is a separate field of the same
 * type as rootView; getRoot always returns rootView.
 */
public final class MainNavBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final BottomNavigationView bottomNav;

    public final ConstraintLayout contentLayout;

    public MainNavBinding(ConstraintLayout rootView,
            BottomNavigationView bottomNav,
            ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
