// Binding for R.layout.custom_number_keyboard (res/layout/custom_number_keyboard.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Holds the keyboard's root LinearLayout and four MaterialButtons. bind finds each of them once,
 * so callers read these fields instead of repeating view lookups.
 */
public final class CustomNumberKeyboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnChooseCategory;

  @NonNull
  public final MaterialButton btnCategory;

  /**
   * Stores the views as given, without checking them. bind is the path that first confirms each
   * view was found, so a direct caller must pass views from one inflated keyboard.
   */
  public CustomNumberKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnChooseCategory,
      @NonNull MaterialButton btnCategory) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnChooseCategory = btnChooseCategory;
    this.btnCategory = btnCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the keyboard root rather than parent, and
    // parent only lends its layout params. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_number_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNumberKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so a break leaves id naming the first view that was not
    // found. If btnDone were absent, id stays R.id.btnDone and btnChooseCategory is never looked
    // up.
    missingId: {
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnChooseCategory;
      MaterialButton btnChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCategory == null) {
        break missingId;
      }

      id = R.id.btnCategory;
      MaterialButton btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CustomNumberKeyboardBinding((LinearLayout) rootView, btnDelete, btnDone, btnChooseCategory, btnCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
