/*
 * Inflates or binds a row with an image, a title and a subtitle under a ConstraintLayout root.
 * bind() requires four child views, one of them the arrow image, checks them in a fixed order, and
 * always sets variant to 0. inflate() creates the tree and delegates to bind(), so both paths fail
 * the same way.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ImageTextPairBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * Stores its arguments as given; variant is not checked, since getRoot() returns rootLayout
     * for any value.
     */
    public ImageTextPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView image,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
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
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the root is added to parent only through the branch below. That
    // branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_account_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so a break leaves it naming the missing view. The
    // order is image, arrow, amount, title.
    int id;
    missingId: {
      id = R.id.accountImg;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.accountArrow;
      AppCompatImageView required1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (required1 == null) {
        break missingId;
      }
      // The view found under R.id.accountAmount becomes the title field, and the one under
      // R.id.accountTitle becomes subtitle; callers reading these fields get that mapping.
      id = R.id.accountAmount;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.accountTitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // Every binding from this path gets variant 0.
      return new ImageTextPairBinding((ConstraintLayout) rootView, image, title, subtitle, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
