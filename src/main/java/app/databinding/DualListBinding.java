package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {

    /**
     * A nested ChartPanelBinding, not a view; it is passed as the last argument.
     */
    public final ChartPanelBinding divider;
    public final LinearLayout panel;
    public final RecyclerView leftList;
    public final AppCompatImageView leftIcon;

    public final AppCompatTextView leftLabel;

    public final AppCompatTextView rightLabel;

    public final AppCompatImageView rightIcon;

    public final RecyclerView rightList;
    public final ConstraintLayout root;

    /**
     * Argument order is not field order: both icons come before panel, and both lists come before
     * both labels. Each left and right pair shares a type, so swapping them compiles silently.
     */
    public DualListBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView  rightIcon,
 @NonNull
 LinearLayout panel ,

            @NonNull RecyclerView leftList,
            @NonNull RecyclerView rightList,
            @NonNull AppCompatTextView leftLabel,
            @NonNull AppCompatTextView rightLabel,
            @NonNull ChartPanelBinding divider
         ) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.panel = panel;
        this.leftList = leftList;
        this.rightList = rightList;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
