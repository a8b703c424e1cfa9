/*
 * Binds a ViewPager2 and a footer layout under a LinearLayout root; inflate builds pager_screen
 * and calls bind, which throws a NullPointerException naming the first of the two children not
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * rootView and footer are both LinearLayout; getRoot returns rootView, never the footer.
 */
public final class PagerScreenBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout footer;

    public final ViewPager2 pager;

    public PagerScreenBinding(LinearLayout rootView,
            LinearLayout footer,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.footer = footer;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as pager_screen's root for bind's cast; addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // footer is searched before pager, so when both are absent the message names footer.
      id = R.id.footer;
      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if pager_screen's top view is not a LinearLayout.
      return new PagerScreenBinding((LinearLayout) rootView, footer, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
