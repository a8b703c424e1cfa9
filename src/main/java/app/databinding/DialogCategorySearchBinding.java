// Binding for R.layout.dialog_category_search (res/layout/dialog_category_search.xml), with a field for each view its callers read.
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
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds the category search dialog: a close image, a TextInputEditText for the query, a
 * RecyclerView and an add button, all under a ConstraintLayout root.
 */
public final class DialogCategorySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton btnAddCategory;

  /**
   * Takes the views in the same order that bind finds them; nothing is looked up here.
   */
  public DialogCategorySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose,
      @NonNull TextInputEditText etSearch,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton btnAddCategory) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.btnAddCategory = btnAddCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategorySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout root comes back unattached. With attachToParent true it is added to parent, which
    // then must not be null.
    View root = inflater.inflate(R.layout.dialog_category_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategorySearchBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so each assignment casts the found view to the declared type.
    // A view of another class with a matching id throws ClassCastException rather than breaking
    // out.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_add_category;
      MaterialButton btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
        break missingId;
      }

      // All four views exist at this point; the root must still be a ConstraintLayout for the cast
      // to pass.
      return new DialogCategorySearchBinding((ConstraintLayout) rootView, btnClose, etSearch, recyclerView, btnAddCategory);
    }
    // id names the first lookup that returned null, for example R.id.recycler_view when the list
    // is absent. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
