/*
 * Binds a profile header: a follow button, two image icons, a profile image, a post list and two
 * text views under a RelativeLayout root. inflate builds profile_header and calls bind, which
 * requires seven children in a fixed order and throws a NullPointerException naming the first
 * absent one. The constructor also fills four alias fields from the same arguments, so each alias
 * reaches a view already bound under its own name.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ProfileHeaderBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatTextView bioText;

    public final MaterialButton followButton;

    public final AppCompatImageView badgeIcon;

    /**
     * closeButton is an AppCompatImageView here, found under R.id.closeButton.
     */
    public final AppCompatImageView closeButton;

    public final RecyclerView postList;

    public final AppCompatTextView nameText;

    public final ShapeableImageView profileImage;

    // The views under the names the category details callback uses (ActionDispatcher 6).
    public final ShapeableImageView iconImage;
    /**
     * titleText and typeText are set from nameText and bioText in the constructor, not looked up
     * separately.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView typeText;
    // The empty-list icon of the head-category sheet (StateObserver 15).
    public final AppCompatImageView menuIcon;

    /**
     * badgeIcon and closeButton are both AppCompatImageView, and bioText comes before nameText, both
     * AppCompatTextView. A swap in either pair compiles silently.
     */
    public ProfileHeaderBinding(RelativeLayout rootView,
            MaterialButton followButton,
            AppCompatImageView badgeIcon,
            ShapeableImageView profileImage,
            AppCompatImageView closeButton, RecyclerView postList,
            AppCompatTextView bioText,
            AppCompatTextView nameText) {
        this.rootView = rootView;
        this.bioText = bioText;
        this.followButton = followButton;
        this.badgeIcon = badgeIcon;
        this.closeButton = closeButton;
        this.postList = postList;
        this.nameText = nameText;
        this.profileImage = profileImage;
        // Alias assignments reuse stored arguments, so each alias and its source stay one view.
        this.iconImage = profileImage;
        this.titleText = nameText;
        this.typeText = bioText;
        this.menuIcon = badgeIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns profile_header's own root for bind's RelativeLayout cast;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // id is set before each search so a break leaves the failing id; e.g. with profileImage
    // absent, followButton and badgeIcon were found and the message names profileImage.
    int id;
    missingId: {
      id = R.id.followButton;
      MaterialButton followButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }
      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }
      id = R.id.profileImage;
      ShapeableImageView profileImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.closeButton;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.postList;
      RecyclerView postList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }
      // bioText is searched before nameText, the same order the constructor takes them.
      id = R.id.bioText;
      AppCompatTextView bioText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }
      id = R.id.nameText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      // All seven children are present here; the root cast throws ClassCastException if the top
      // view is not a RelativeLayout.
      return new ProfileHeaderBinding((RelativeLayout) rootView, followButton, badgeIcon, profileImage, closeButton, postList, bioText, nameText);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
