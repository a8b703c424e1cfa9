/*
 * Holds typed references to an item-editing row: an action button, leading and trailing icons, a
 * label, and two included layouts wrapped as ChartPanelBinding and ItemBudgetCategoryBinding. The
 * caller builds it and must supply every view. The class only stores the views and returns root
 * from getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ItemEditBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialButton actionButton;
    public final AppCompatImageView leadingIcon;
    public final AppCompatTextView label;
    public final ChartPanelBinding editor;
    public final ItemBudgetCategoryBinding picker;
    public final AppCompatImageView trailingIcon;

    /**
     * leadingIcon and trailingIcon are both AppCompatImageView, so passing them in swapped order
     * compiles and binds them backwards.
     */
    public ItemEditBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton,

            @NonNull AppCompatImageView leadingIcon,

            @NonNull AppCompatImageView trailingIcon,

            @NonNull AppCompatTextView label,
            @NonNull ChartPanelBinding editor, @NonNull
            ItemBudgetCategoryBinding picker) {
        this.root = root;
        this.actionButton = actionButton;


        this.leadingIcon = leadingIcon;

        this.trailingIcon = trailingIcon;


        this.label = label;
        this.editor = editor;
        this.picker = picker;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
