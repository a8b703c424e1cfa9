/*
 * Inflates or binds a host layout that contains one panel, and wraps that panel in its own
 * DetailSheetBinding. bind() finds the panel view by id and passes it to
 * DetailSheetBinding.bind(). A missing panel id is reported here, while the panel's own views are
 * handled by that call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds one nested binding, contentPanel. getRoot() returns this class's root, not the panel's.
 */
public final class SimpleHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DetailSheetBinding contentPanel;

    public SimpleHostBinding(@NonNull ConstraintLayout rootView, @NonNull DetailSheetBinding contentPanel) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static SimpleHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentPanel;
      View contentPanelView = ViewBindings.findChildViewById(rootView, id);
      if (contentPanelView == null) {
        break missingId;
      }
      // There is no catch here, so any exception from DetailSheetBinding.bind() leaves this method
      // unchanged and no host binding is created.
      DetailSheetBinding contentPanel = DetailSheetBinding.bind(contentPanelView);
      return new SimpleHostBinding((ConstraintLayout) rootView, contentPanel);
    }
    // Reached only when the panel id itself is absent, so the message always names contentPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
