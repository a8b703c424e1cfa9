/*
 * Binds the feed screen's views under a RelativeLayout root. inflate builds the tree and calls
 * bind, which first walks an array of ids and throws a NullPointerException for the first absent
 * one, then looks each view up again to pass to the constructor. The constructor also stores three
 * aliases, so e, searchInput and swipeRefresh reach emptyState, queryInput and refreshLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class FeedScreenBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatImageView clearIcon;

    public final LinearLayout emptyState;

    public final RecyclerView feedList;

    public final TextInputEditText queryInput;

    public final MaterialButton retryButton;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatTextView statusText;

    public final LinearLayout e;

    public final TextInputEditText searchInput;

    public final SwipeRefreshLayout swipeRefresh;

    public FeedScreenBinding(RelativeLayout rootView,
            MaterialButton retryButton,
            TextInputEditText queryInput,
            AppCompatImageView clearIcon, LinearLayout emptyState,
            RecyclerView feedList,
            SwipeRefreshLayout refreshLayout,
            AppCompatTextView statusText) {
        this.refreshLayout=refreshLayout;
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.emptyState = emptyState;
        this.feedList = feedList;
        this.retryButton = retryButton;
        this.queryInput = queryInput;
        this.statusText = statusText;
        // The alias fields are assigned from parameters, not separate lookups, so they cannot
        // differ from the originals.
        this.e = emptyState;
        this.searchInput = queryInput;
        this.swipeRefresh = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


    /**
     * parent may be null when attachToParent is false; attachToRoot false keeps feed_screen's own
     * root as the return value for bind's RelativeLayout cast.
     */
    public static FeedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Views of res/layout/feed_screen.xml; a missing one throws NullPointerException. */
    public static FeedScreenBinding bind(View rootView) {
        // The array order sets which missing view is reported; e.g. with both query_input and
        // feed_list absent, the loop throws on query_input.
        int[] ids = {R.id.retry_button, R.id.query_input, R.id.clear_icon, R.id.empty_state,
                R.id.feed_list, R.id.refresh_layout, R.id.status_text};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
            }
        }
        // findChildViewById is generic, so each result takes the type of its constructor
        // parameter; a view of the wrong class here throws ClassCastException rather than the
        // missing-view error, and every view is searched twice in total.
        return new FeedScreenBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.retry_button),
                ViewBindings.findChildViewById(rootView, R.id.query_input),
                ViewBindings.findChildViewById(rootView, R.id.clear_icon),
                ViewBindings.findChildViewById(rootView, R.id.empty_state),
                ViewBindings.findChildViewById(rootView, R.id.feed_list),
                ViewBindings.findChildViewById(rootView, R.id.refresh_layout),
                ViewBindings.findChildViewById(rootView, R.id.status_text));
    }

}
