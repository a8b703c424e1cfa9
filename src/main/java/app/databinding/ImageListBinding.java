/*
 * Binds a layout that holds a thumbnail image and a RecyclerView under a ConstraintLayout root.
 * inflate creates the tree detached, attaches it by hand if asked, and hands it to bind. bind
 * looks up thumbnail and then recyclerView, and throws with the name of whichever is missing
 * first.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ImageListBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public final ConstraintLayout root;

    public final AppCompatImageView thumbnail;

    public ImageListBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView thumbnail, @NonNull RecyclerView recyclerView) {
        this.root = root;

        this.thumbnail = thumbnail;

        this.recyclerView = recyclerView;

    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflate keeps the returned view the layout root that bind casts. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so the error path reports the first absent view.
    missingId: {
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImageListBinding((ConstraintLayout) rootView, thumbnail, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
