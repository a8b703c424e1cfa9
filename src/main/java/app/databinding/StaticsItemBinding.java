// Binding for R.layout.statics_item (res/layout/statics_item.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds the image, title and secondary text views of the statics_item layout so callers can fill
 * them without their own lookups. bind checks each required view under the root in turn and throws
 * a NullPointerException naming the first one missing; inflate creates the layout and then binds
 * it.
 */
public final class StaticsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView secondary;

  public StaticsItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView secondary) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind. When attachToParent is
    // true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.statics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticsItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id holding its ID and skips the return. For example, a
    // missing R.id.title ends in an exception naming that ID.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.secondary;
      AppCompatTextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new StaticsItemBinding((LinearLayout) rootView, image, title, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
