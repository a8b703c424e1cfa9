/*
 * Binds a two-column list layout. Each side has an icon, a label and a RecyclerView, and there is
 * also a LinearLayout panel and an included layout wrapped as a ChartPanelBinding named divider.
 * inflate creates the tree detached and hands it to bind. bind resolves each id in turn and either
 * builds the binding or throws, naming the first missing id. The left and right views share types
 * pair by pair, so the compiler cannot catch a swap of sides; bind passes each pair left first, as
 * the constructor lists them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class DualListBinding implements ViewBinding {

    /**
     * Wraps the included layout found under id divider; its inner views are reached through this
     * nested binding rather than directly.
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
     * Icons, lists and labels each arrive left then right with matching types, so swapping a pair
     * compiles and mirrors the two sides. panel sits between the icons and the lists, and divider
     * comes last.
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

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never inflated attached. Attaching through inflate would return parent rather than the
    // layout root, and the cast in bind would then fail. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of every lookup. A null result breaks out with id still naming that
    // view, and later views are not searched.
    missingId: {
      id = R.id.leftIcon;
      AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.rightIcon;
      AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.panel;
      LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      id = R.id.leftList;
      RecyclerView leftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }
      id = R.id.rightList;
      RecyclerView rightList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }
      id = R.id.leftLabel;
      AppCompatTextView leftLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }
      id = R.id.rightLabel;
      AppCompatTextView rightLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }
      id = R.id.divider;
      // The included root is taken as a plain View and is typed only by the ChartPanelBinding that
      // wraps it.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      ChartPanelBinding divider = ChartPanelBinding.bind(dividerView);
      // rootView must be a ConstraintLayout for this cast to succeed.
      return new DualListBinding((ConstraintLayout) rootView, leftIcon, rightIcon, panel, leftList, rightList, leftLabel, rightLabel, divider);
    }
    // Only reached after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
