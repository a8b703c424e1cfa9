// Binding for R.layout.edit_icon_color (res/layout/edit_icon_color.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Binds the icon and color editor: a back icon, two RecyclerViews for icons and colors, and a save
 * button, all under a ConstraintLayout root.
 */
public final class EditIconColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView iconList;

  /**
   * A second RecyclerView, found by color_list. Because it has the same type as iconList, the two
   * can be swapped in the constructor call without a compile error.
   */
  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final MaterialButton saveButton;

  public EditIconColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull RecyclerView iconList,
      @NonNull RecyclerView colorList,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.iconList = iconList;
    this.colorList = colorList;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditIconColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the inflated view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditIconColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so bind receives this layout's root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_icon_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditIconColorBinding bind(@NonNull View rootView) {
    int id;
    // Uses R.id.back_icon, the same id constant the data_privacy binding uses. Ids are shared
    // across layouts, and the search covers only this rootView's descendants, so the two never
    // clash.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.icon_list;
      RecyclerView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.color_list;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a ConstraintLayout or the cast
      // throws.
      return new EditIconColorBinding((ConstraintLayout) rootView, backIcon, iconList, colorList, saveButton);
    }
    // id is the first lookup that came back null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
