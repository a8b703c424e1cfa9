/*
 * Binds the main navigation layout: a BottomNavigationView and a content ConstraintLayout under a
 * ConstraintLayout root. inflate builds main_nav and calls bind, which requires both children and
 * throws a NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class MainNavBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final BottomNavigationView bottomNav;

    /**
     * contentLayout is a child found in bind, separate from rootView although both are
     * ConstraintLayout.
     */
    public final ConstraintLayout contentLayout;

    public MainNavBinding(ConstraintLayout rootView,
            BottomNavigationView bottomNav,
            ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns main_nav's own root, which bind casts; addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavBinding bind(@NonNull View rootView) {
    // id holds the current search so a break names it; with bottomNav absent, contentLayout is
    // never searched.
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if main_nav's top view is not a ConstraintLayout.
      return new MainNavBinding((ConstraintLayout) rootView, bottomNav, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
