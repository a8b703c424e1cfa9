/*
 * Binds the browse screen: a search field, three icons, the item list, a bottom bar, a detail
 * scroll area, an empty-state layout and a SwipeRefreshLayout under a ConstraintLayout root.
 * inflate creates the tree from browse_screen and calls bind; bind finds the nine children in a
 * fixed order, throws a NullPointerException naming the first absent one, and otherwise builds the
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class BrowseScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView backIcon;

    public final LinearLayout bottomBar;

    public final RecyclerView itemList;

    public final LinearLayout emptyState;

    public final NestedScrollView detailScroll;

    public final TextInputEditText searchInput;

    public final AppCompatImageView filterIcon;

    public final AppCompatImageView sortIcon;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * backIcon, filterIcon and sortIcon sit next to each other and share a type.
     * bottomBar and emptyState are both LinearLayout. A swap within either group compiles
     * silently.
     */
    public BrowseScreenBinding(ConstraintLayout rootView,
            TextInputEditText searchInput,
            AppCompatImageView backIcon,
            AppCompatImageView filterIcon,
            AppCompatImageView sortIcon,
            RecyclerView itemList,
            LinearLayout bottomBar,
            NestedScrollView detailScroll,
            LinearLayout emptyState,
            SwipeRefreshLayout refreshLayout) {
        // Assigning refreshLayout first has no effect on the result; each final field is set once
        // here, and Java rejects a constructor that leaves one unset.
        this.refreshLayout=refreshLayout;
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.itemList = itemList;
        this.emptyState = emptyState;
        this.detailScroll = detailScroll;
        this.searchInput = searchInput;
        this.filterIcon = filterIcon;
        this.sortIcon = sortIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static BrowseScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind casts; parent only lends
    // layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.browse_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseScreenBinding bind(@NonNull View rootView) {
    // id tracks the id being searched, so a break leaves it at the missing view; e.g. if
    // filterIcon is absent, searchInput and backIcon were found but id equals R.id.filterIcon and
    // the message names it.
    int id;
    missingId: {
      id = R.id.searchInput;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.backIcon;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.filterIcon;
      AppCompatImageView filterIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }
      id = R.id.sortIcon;
      AppCompatImageView sortIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }
      id = R.id.itemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      id = R.id.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.detailScroll;
      // detailScroll must be a NestedScrollView; a view of another class under this id makes the
      // cast throw ClassCastException instead of the missing-view error.
      NestedScrollView detailScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }
      id = R.id.emptyState;
      LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // refreshLayout is checked last, so when several views are absent the message names the
      // earliest one in this sequence, not this one.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The root cast needs a ConstraintLayout at the top of browse_screen; arguments run in the
      // same order as the lookups.
      return new BrowseScreenBinding((ConstraintLayout) rootView, searchInput, backIcon, filterIcon, sortIcon, itemList, bottomBar, detailScroll, emptyState, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
