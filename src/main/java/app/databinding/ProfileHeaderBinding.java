package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import binding.ViewBinding;

/**
 * Holds the profile header's views; getRoot always returns the RelativeLayout root.
 */
public final class ProfileHeaderBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatTextView bioText;

    public final MaterialButton followButton;

    public final AppCompatImageView badgeIcon;

    public final AppCompatImageView menuIcon;

    public final RecyclerView postList;

    public final AppCompatTextView nameText;

    public final ShapeableImageView profileImage;

    /**
     * badgeIcon and menuIcon are both AppCompatImageView, and bioText comes before nameText, both
     * AppCompatTextView. A swap in either pair compiles silently.
     */
    public ProfileHeaderBinding(RelativeLayout rootView,
            MaterialButton followButton,
            AppCompatImageView badgeIcon,
            ShapeableImageView profileImage,
            AppCompatImageView menuIcon, RecyclerView postList,
            AppCompatTextView bioText,
            AppCompatTextView nameText) {
        this.rootView = rootView;
        this.bioText = bioText;
        this.followButton = followButton;
        this.badgeIcon = badgeIcon;
        this.menuIcon = menuIcon;
        this.postList = postList;
        this.nameText = nameText;
        this.profileImage = profileImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
