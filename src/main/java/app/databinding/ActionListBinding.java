/*
 * Binds the action_list layout: inflate creates the view tree and passes its root to bind, which
 * finds the action button and the menu list among the root's descendants, throws a
 * NullPointerException naming the first one absent, and otherwise builds the binding; getRoot
 * returns the ConstraintLayout root given to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ActionListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton actionButton;

    public final RecyclerView menuList;

    public final RecyclerView itemList;

    public ActionListBinding(ConstraintLayout rootView,
            MaterialButton actionButton, RecyclerView menuList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.menuList = menuList;
        // itemList gets the same RecyclerView as menuList, so code using either name touches one
        // list.
        this.itemList = menuList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts, while
    // parent still supplies layout params; attaching happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.menuList;
      RecyclerView menuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }
      return new ActionListBinding((ConstraintLayout) rootView, actionButton, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
