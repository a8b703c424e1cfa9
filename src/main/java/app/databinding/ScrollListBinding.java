/*
 * Inflates a sheet layout whose RelativeLayout root holds a close image, a RecyclerView and a
 * title, and publishes each of the three under two names. The two-argument inflate() does the
 * lookups. The three-argument overload calls it and may then attach the root to the parent. Five
 * child ids must all be present, or a NullPointerException names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final AppCompatTextView title;

    // The names the picker sheets (CategoryNatureDialog, PaymentTypeDialog2) read.
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    public ScrollListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView image,
            @NonNull RecyclerView recycler, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.recycler = recycler;
        this.title = title;
        // The aliases share the objects: closeButton == image, recyclerView == recycler, and
        // titleText == title.
        this.closeButton = image;
        this.recyclerView = recycler;
        this.titleText = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the result is detached; the three-argument overload is the way
        // to attach it.
        View root = inflater.inflate(2131558482, parent, false);
        // The id of the failed lookup is set before each break. For example, if the scroll view is
        // missing, the card and the image have already been found and the message names the scroll
        // view's id.
        int id;
        missingId: {
            ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362145);
            if (card == null) {
                id = 2131362145;
                break missingId;
            }
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362441);
            if (image == null) {
                id = 2131362441;
                break missingId;
            }
            NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(root, 2131362745);
            if (nestedScroll == null) {
                id = 2131362745;
                break missingId;
            }
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, 2131362845);
            if (recycler == null) {
                id = 2131362845;
                break missingId;
            }
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363418);
            if (title == null) {
                id = 2131363418;
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
            return new ScrollListBinding((RelativeLayout) root, image, recycler, title);
        }
        // getResourceName throws Resources.NotFoundException instead if the saved id is not a
        // known resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Reuses the two-argument overload, so the lookups and errors are identical. Attaching happens
    // only after the binding is complete, so a failed lookup never adds anything to parent.
    ScrollListBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
