/*
 * Inflates or binds a row with one text label under a ConstraintLayout root. inflate() creates the
 * tree and delegates to bind(). bind() needs the label id to be present and sets variant to 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class TextItemBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView label;

    /**
     * variant is stored unchecked; bind() passes 0, and getRoot() returns rootLayout for any
     * value.
     */
    public TextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView label, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.label = label;
    }

    /**
     * Both branches return rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the row joins parent only through the branch below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // With a single lookup, the only id that can reach the throw is R.id.txtLabel.
    int id;
    missingId: {
      id = R.id.txtLabel;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout; every binding
      // from this path has variant 0.
      return new TextItemBinding((ConstraintLayout) rootView, label, 0);
    }
    // The resource name of R.id.txtLabel goes into the message, so the failure says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
