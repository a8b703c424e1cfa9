/*
 * Binds a list screen with pull-to-refresh. It holds a SwipeRefreshLayout and a RecyclerView, a
 * toolbar row, an empty-state RelativeLayout, an add button, an icon, and title and subtitle
 * labels, all under a ConstraintLayout root. inflate creates the tree, and bind finds each view by
 * id in the constructor's argument order, throwing for the first one missing. Callers use these
 * references to show the empty panel, handle refresh and fill the list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class RefreshableListBinding implements ViewBinding {

    public final MaterialButton addButton;
    public final AppCompatImageView icon;
    public final ConstraintLayout root;
    /**
     * Receives the constructor's emptyListPlaceholder argument, which bind fills from id
     * emptyPanel.
     */
    public final RelativeLayout emptyPanel;
    public final LinearLayout toolbarRow;

    public final RecyclerView recyclerView;

    /**
     * Held apart from recyclerView, so refresh state and list content are reached through
     * different fields.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView titleLabel;

    /**
     * subtitleLabel and titleLabel come last and share a type, so passing them in swapped order
     * compiles and swaps the two labels. The assignments below run in a different order from the
     * parameters, but each field still gets its own argument.
     */
    public RefreshableListBinding(

            @NonNull ConstraintLayout  root,

            @NonNull
            MaterialButton addButton,

            @NonNull  AppCompatImageView  icon, 

            @NonNull RelativeLayout emptyListPlaceholder, 

            @NonNull LinearLayout toolbarRow,

            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, 
            @NonNull AppCompatTextView subtitleLabel,
            @NonNull AppCompatTextView titleLabel) {
        this.root = root;

        this.icon = icon;

        this.toolbarRow = toolbarRow;

        this.recyclerView = recyclerView;

        this.swipeRefresh = swipeRefresh;

        this.subtitleLabel = subtitleLabel;

        this.titleLabel = titleLabel;

        this.emptyPanel  = emptyListPlaceholder;
        this.addButton = addButton;

    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflate keeps root the layout root for bind. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.emptyPanel;
      RelativeLayout emptyPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyPanel == null) {
        break missingId;
      }
      id = R.id.toolbarRow;
      LinearLayout toolbarRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.subtitleLabel;
      AppCompatTextView subtitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }
      id = R.id.titleLabel;
      AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }
      // The argument order matches the constructor. rootView must be a ConstraintLayout for the
      // cast.
      return new RefreshableListBinding((ConstraintLayout) rootView, addButton, icon, emptyPanel, toolbarRow, recyclerView, swipeRefresh, subtitleLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
