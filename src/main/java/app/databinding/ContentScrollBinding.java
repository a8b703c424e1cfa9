/*
 * Binds the scrolling content layout: an icon, a title, an inner container and a NestedScrollView,
 * plus three included sub-layouts that are each wrapped in their own binding class. bind checks
 * the plain views first. For each included layout it then finds the root view by id and passes it
 * to that class's bind, so the result exposes header, toolbar and footerPanel as nested bindings.
 * A null lookup ends the search and throws with that view's resource name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ContentScrollBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final NestedScrollView scrollView;

    public final AppCompatTextView title;

    public final DetailSheetBinding header;

    public final RecyclerPanelBinding2 toolbar;

    public final TabStripBinding footerPanel;
    public final ConstraintLayout container;

    /**
     * The three nested bindings are of different classes, and so are the four plain views apart
     * from root and container. Those two are both ConstraintLayout, so passing them in swapped
     * order compiles and stores the wrong layout as root.
     */
    public ContentScrollBinding(

     @NonNull ConstraintLayout  root, 
     @NonNull AppCompatImageView  icon, @NonNull ConstraintLayout container,@NonNull NestedScrollView  scrollView, 
     @NonNull AppCompatTextView title,

    @NonNull DetailSheetBinding header,

     @NonNull RecyclerPanelBinding2 toolbar,
    @NonNull TabStripBinding footerPanel) {
        this.root = root;

        this.icon = icon;
        this.container = container;
        this.scrollView = scrollView;

        this.title = title;

        this.header = header;

        this.toolbar = toolbar;

        this.footerPanel = footerPanel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ContentScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching after inflate, rather than through it, keeps root the layout itself so the cast in
    // bind holds. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break reports the view that was
      // missing.
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.header;
      // The included root is fetched as a plain View and gets a type only through the binding that
      // wraps it.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws surfaces before toolbar
      // or footerPanel are searched.
      DetailSheetBinding header = DetailSheetBinding.bind(headerView);
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      RecyclerPanelBinding2 toolbar = RecyclerPanelBinding2.bind(toolbarView);
      id = R.id.footerPanel;
      View footerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (footerPanelView == null) {
        break missingId;
      }
      TabStripBinding footerPanel = TabStripBinding.bind(footerPanelView);
      // rootView must be a ConstraintLayout, else this cast throws ClassCastException.
      return new ContentScrollBinding((ConstraintLayout) rootView, icon, container, scrollView, title, header, toolbar, footerPanel);
    }
    // The message uses the resource name of the id left in id, which is the first one whose lookup
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
