/*
 * Binds a layout with one RecyclerView inside a ConstraintLayout root. inflate builds the tree
 * detached and attaches it to parent only when asked. bind then finds the RecyclerView by id and
 * throws a NullPointerException naming it if it is absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ListContainerBinding implements ViewBinding {
	public final RecyclerView recyclerView;
    public final ConstraintLayout root;
 public ListContainerBinding(
         	@NonNull ConstraintLayout root,
         	@NonNull RecyclerView recyclerView)	{
         	this.root = root;
         	this.recyclerView = recyclerView;

         }

         


        @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps root the inflated layout for the cast in bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block has only one way out, so the error message can only
    // name recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ListContainerBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
