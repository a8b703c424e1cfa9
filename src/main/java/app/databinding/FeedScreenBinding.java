package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the feed screen's views; getRoot always returns the RelativeLayout root.
 */
public final class FeedScreenBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatImageView clearIcon;

    public final LinearLayout emptyState;

    public final RecyclerView feedList;

    public final TextInputEditText queryInput;

    public final MaterialButton retryButton;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatTextView statusText;

    /**
     * Every parameter after rootView has a distinct type, so the compiler rejects any swap here.
     * The argument order still differs from the field order.
     */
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
        this.e = emptyState;
        this.searchInput = queryInput;
        this.swipeRefresh = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
