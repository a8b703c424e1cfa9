// Binding for R.layout.color_picker (res/layout/color_picker.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds the color picker's two RecyclerViews, its close icon and its save button, under a
 * ConstraintLayout root. Instances come from bind, either directly or through inflate, and the
 * constructor sets every field exactly once.
 */
public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final RecyclerView previewRecycler;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton saveButton;

  public ColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorList,
      @NonNull RecyclerView previewRecycler,
      @NonNull AppCompatImageView closeButton,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.previewRecycler = previewRecycler;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Passing
    // false here keeps the inflater from attaching the view, which is done by hand below.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last resource id tried, so it names the first view that
    // was not found.
    int id;
    // Each lookup breaks out of this block on null. Control reaches the return only when all four
    // views are found.
    missingId: {
      id = R.id.color_list;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.preview_recycler;
      RecyclerView previewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (previewRecycler == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ColorPickerBinding((ConstraintLayout) rootView, colorList, previewRecycler, closeButton, saveButton);
    }
    // For example, if color_list is found but preview_recycler is not, id is R.id.preview_recycler
    // here and the message carries that resource's package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
