package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import binding.ViewBinding;

/**
 * Holds an action button and a menu list; getRoot always returns rootView.
 */
public final class ActionListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton actionButton;

    public final RecyclerView menuList;

    public ActionListBinding(ConstraintLayout rootView,
            MaterialButton actionButton, RecyclerView menuList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.menuList = menuList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
