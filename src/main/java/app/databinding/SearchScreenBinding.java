package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import binding.ViewBinding;

/**
 * Holds the search screen's views; getRoot always returns rootView.
 */
public final class SearchScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView clearIcon;

    public final LinearLayout emptyState;

    public final AppCompatImageView searchIcon;

    public final TextInputEditText searchInput;

    public final MaterialButton submitButton;

    public final RecyclerView resultList;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Parameters run submitButton, searchInput, clearIcon, searchIcon, which is not the field
     * order. clearIcon and searchIcon are both AppCompatImageView, so swapping them compiles and
     * binds the wrong icon.
     */
    public SearchScreenBinding(ConstraintLayout rootView,
            MaterialButton submitButton,
            TextInputEditText searchInput,
            AppCompatImageView clearIcon, AppCompatImageView searchIcon,
            LinearLayout emptyState, RecyclerView resultList,
            SwipeRefreshLayout refreshLayout) {
        this.refreshLayout=refreshLayout;
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.emptyState = emptyState;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.submitButton = submitButton;
        this.resultList = resultList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
