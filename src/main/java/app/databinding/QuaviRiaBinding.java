// Binding for R.layout.quavi_ria (res/layout/quavi_ria.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pellemex.expensemanager.R;

/**
 * Binding whose bind checks six views. Three more are found by the constructor itself, and two
 * further fields alias views that were already bound.
 */
public final class QuaviRiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ShapeableImageView groupImage;

  /**
   * The same SwipeRefreshLayout object is also stored as groupListLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The same object is also stored as groupRecycler, so setting an adapter or scrolling through
   * either field affects one list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton createGroupButton;

  /** Group name field of the create-group form. */
  @NonNull
  public final TextInputEditText nameInput;

  /** Saves the create-group form. */
  @NonNull
  public final MaterialButton saveButton;

  /** The group list (recycler_view). */
  @NonNull
  public final RecyclerView groupRecycler;

  /** The group list container (swipe_refresh). */
  @NonNull
  public final View groupListLayout;

  /** Shown when there are no groups. */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * name_input, save_button and empty_layout are not parameters. The constructor finds them on
   * rootView, and bind never checks them, so each holds whatever findViewById returns, which is
   * null when the id is absent from the tree.
   */
  public QuaviRiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView closeButton,
      @NonNull ShapeableImageView groupImage,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton createGroupButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.closeButton = closeButton;
    this.groupImage = groupImage;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.createGroupButton = createGroupButton;
    // findViewById on the root searches the whole tree, including the root itself, unlike the
    // findChildViewById lookups in bind.
    this.nameInput = rootView.findViewById(R.id.name_input);
    this.saveButton = rootView.findViewById(R.id.save_button);
    // These two assignments copy references, so groupRecycler and groupListLayout always equal
    // recyclerView and swipeRefresh for the life of the binding.
    this.groupRecycler = recyclerView;
    this.groupListLayout = swipeRefresh;
    // The result is assigned to a LinearLayout field, so a view with id empty_layout of another
    // type throws ClassCastException during construction.
    this.emptyLayout = rootView.findViewById(R.id.empty_layout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuaviRiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuaviRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false makes the inflater return the new root, and the manual addView attaches
    // it only when asked, so bind always gets the inflated view.
    View root = inflater.inflate(R.layout.quavi_ria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuaviRiaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly the first of the six checked
    // views that is missing.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.group_image;
      ShapeableImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.create_group_button;
      MaterialButton createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      // Success here means only that the six checked views exist. It says nothing about whether
      // nameInput, saveButton or emptyLayout were found.
      return new QuaviRiaBinding((ConstraintLayout) rootView, backIcon, closeButton, groupImage, swipeRefresh, recyclerView, createGroupButton);
    }
    // Reached only through a break, with id naming the missing view. The resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
