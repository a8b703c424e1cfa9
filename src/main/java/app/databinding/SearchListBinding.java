/*
 * Binds a search list screen: a retry button, a query input, clear and search icons, an
 * empty-state layout, a result list and a SwipeRefreshLayout under a ConstraintLayout root.
 * inflate builds search_list and calls bind, which requires seven children in a fixed order and
 * throws a NullPointerException naming the first one absent; otherwise they go to the constructor
 * in that same order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class SearchListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView clearIcon;

    public final LinearLayout emptyState;

    public final AppCompatImageView searchIcon;

    public final RecyclerView resultList;

    public final TextInputEditText queryInput;

    public final MaterialButton retryButton;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Parameters run retryButton, queryInput, clearIcon, searchIcon, which is not the field
     * order. clearIcon and searchIcon are both AppCompatImageView, so swapping them compiles and
     * binds the wrong icon.
     */
    public SearchListBinding(ConstraintLayout rootView,
            MaterialButton retryButton,
            TextInputEditText queryInput,
            AppCompatImageView clearIcon, AppCompatImageView searchIcon,
            LinearLayout emptyState, RecyclerView resultList,
            SwipeRefreshLayout refreshLayout) {
        // Each final field is assigned once from its own parameter; assignment order does not
        // affect the result.
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.emptyState = emptyState;
        this.searchIcon = searchIcon;
        this.queryInput = queryInput;
        this.retryButton = retryButton;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns search_list's own root for bind to cast; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // id is set before each search so a break leaves the failing id; e.g. with clearIcon absent,
    // retryButton and queryInput were found and the message names clearIcon.
    int id;
    missingId: {
      id = R.id.retryButton;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.queryInput;
      TextInputEditText queryInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }
      id = R.id.clearIcon;
      AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }
      // searchIcon is searched right after clearIcon, the same order as their parameters.
      id = R.id.searchIcon;
      AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.emptyState;
      LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.resultList;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }
      // refreshLayout comes last, so it is reported only when the six views before it were found.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if search_list's top view is not a
      // ConstraintLayout.
      return new SearchListBinding((ConstraintLayout) rootView, retryButton, queryInput, clearIcon, searchIcon, emptyState, resultList, refreshLayout);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
