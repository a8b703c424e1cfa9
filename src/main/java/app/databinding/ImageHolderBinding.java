// Binding for the dashboard's quick-action panel (R.layout.image_holder): its root and action image.
// FragmentDashboard builds it by hand as kind 13 from the panel inside its own layout.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ImageHolderBinding implements ViewBinding {
  /**
   * bind always stores 0 here; the public constructor stores whatever kind its caller gives, with
   * no check.
   */
  public final int kind;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAction;

  /** The flag the building caller passes; stored as given. */
  public final boolean flag;

  /**
   * Stores the four arguments as given and performs no lookup, so nothing ties imgAction to
   * rootView when this is called directly.
   */
  public ImageHolderBinding(int kind, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAction, boolean flag) {
    this.kind = kind;
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.flag = flag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes the layout parameters; attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageHolderBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: a null lookup throws at once, naming
    // img_action.
    int id = R.id.img_action;
    AppCompatImageView imgAction = ViewBindings.findChildViewById(rootView, id);
    if (imgAction == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // bind always yields kind 0 with flag false, and throws ClassCastException if the root is not
    // a ConstraintLayout.
    return new ImageHolderBinding(0, (ConstraintLayout) rootView, imgAction, false);
  }
}
