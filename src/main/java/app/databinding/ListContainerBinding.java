package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
	public final RecyclerView recyclerView;
    public final ConstraintLayout root;
 /**
  * Holds only the root and its RecyclerView; getRoot returns root, never the list.
  */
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
    
}
