/*
 * Holds a ConstraintLayout root and a second ConstraintLayout, both supplied by the caller;
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SplitLayoutBinding implements ViewBinding {

    public final ConstraintLayout secondary;

    public final ConstraintLayout root;

    /**
     * Both arguments share a type, so a swapped call compiles and makes secondary the root.
     */
    public SplitLayoutBinding(
            @NonNull ConstraintLayout root,

            @NonNull ConstraintLayout secondary                      ) {
      this.root = root;

        this.secondary = secondary;

    }

  

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
