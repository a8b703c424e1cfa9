// Binding for R.layout.template_list (res/layout/template_list.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Gives typed access to the template_list layout's views under the names c, b, e and f, each found
 * by ID in bind, plus d, which the constructor looks up itself. bind throws a NullPointerException
 * naming the first of its four required views that is missing. d is not checked and can be null.
 */
public final class TemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final MaterialButton b;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final SwipeRefreshLayout f;

  public final androidx.appcompat.widget.AppCompatTextView d;

  public TemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView c,
      @NonNull MaterialButton b,
      @NonNull RecyclerView e,
      @NonNull SwipeRefreshLayout f) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.e = e;
    this.f = f;
    // Runs on every construction, direct constructor calls included, and searches the root and its
    // descendants.
    this.d = rootView.findViewById(R.id.empty_templates);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind. When attachToParent is
    // true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup in progress, so a break leads to an exception naming the first
    // of close_icon, add_template_button, template_list or swipe_refresh that is missing.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.add_template_button;
      MaterialButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.template_list;
      RecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so another root type throws ClassCastException; d is
      // looked up inside this constructor call.
      return new TemplateListBinding((ConstraintLayout) rootView, c, b, e, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
