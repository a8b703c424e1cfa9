package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root and its views; header, toolbar and footerPanel are nested bindings
 * rather than views.
 */
public final class ContentScrollBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final NestedScrollView scrollView;

    public final AppCompatTextView title;

    /**
     * A nested binding, not a view; reach its views through its own fields.
     */
    public final DetailSheetBinding header;

    public final RecyclerPanelBinding2 toolbar;

    public final TabStripBinding footerPanel;
    public final ConstraintLayout container;

    /**
     * Argument order differs from field order: container comes third, right after icon, so a
     * positional call must pass it there.
     */
    public ContentScrollBinding(

     @NonNull ConstraintLayout  root, 
     @NonNull AppCompatImageView  icon, @NonNull ConstraintLayout container,@NonNull NestedScrollView  scrollView, 
     @NonNull AppCompatTextView title,

    @NonNull DetailSheetBinding header,

     @NonNull RecyclerPanelBinding2 toolbar,
    @NonNull TabStripBinding footerPanel) {
        this.root = root;

        this.icon = icon;
        this.container = container;
        this.scrollView = scrollView;

        this.title = title;

        this.header = header;

        this.toolbar = toolbar;

        this.footerPanel = footerPanel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
