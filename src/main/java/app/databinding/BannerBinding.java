/*
 * Collects the banner layout's views into one object of final fields. The one-argument inflate
 * delegates with no parent; the three-argument inflate builds the tree and calls bind, which looks
 * up seven children by id in a fixed order and passes them to the constructor. The first view not
 * found stops the search and its resource name goes into a NullPointerException, so a binding
 * exists only when all seven were present.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * rootView and bannerLayout are both RelativeLayout; getRoot returns rootView.
 */
public final class BannerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatTextView captionText;

    public final MaterialButton actionButton;

    public final LinearLayout footerRow;

    public final RelativeLayout bannerLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView subtitleText;

    /**
     * captionText, titleText, footerText and subtitleText all share a type, so their order must
     * match exactly. The compiler cannot catch a swap among them.
     */
    public BannerBinding(RelativeLayout rootView, MaterialButton actionButton,
            LinearLayout footerRow, RelativeLayout bannerLayout,
            AppCompatTextView captionText, AppCompatTextView titleText,
            AppCompatTextView footerText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.actionButton = actionButton;
        this.footerRow = footerRow;
        this.bannerLayout = bannerLayout;
        this.titleText = titleText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params, and attachToParent false keeps
    // parent.addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the banner's own root rather than parent; bind
    // depends on that for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id is reset before each lookup so that after a break it still holds the id that failed; e.g.
    // if footerRow is absent, id is R.id.footerRow, actionButton's success is dropped, and
    // bannerLayout onward are never searched.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.footerRow;
      LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }
      id = R.id.bannerLayout;
      RelativeLayout bannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      id = R.id.captionText;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.footerText;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a RelativeLayout; arguments follow
      // the lookup order, which is also the constructor's parameter order.
      return new BannerBinding((RelativeLayout) rootView, actionButton, footerRow, bannerLayout, captionText, titleText, footerText, subtitleText);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
