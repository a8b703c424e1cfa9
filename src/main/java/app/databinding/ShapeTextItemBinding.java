/*
 * Inflates a list row with an avatar, a title, a subtitle and a divider under a ConstraintLayout
 * root, and tags the binding with variant 0. The two-argument inflate() looks up the four children
 * in order and throws, naming the first missing id. The three-argument overload calls it and then
 * attaches the root to the parent if asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShapeTextItemBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final View divider;

    /**
     * Variant is stored as passed; getRoot() does not depend on it.
     */
    public ShapeTextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView avatar,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull View divider,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
    }

    /**
     * Every branch returns rootLayout, whatever the variant.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    @NonNull
    public static ShapeTextItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only lends layout params and the row is not
        // yet in any hierarchy.
        View root = inflater.inflate(2131558640, parent, false);
        // The order is avatar, title, subtitle, divider. For example, if title and divider are
        // both absent, id holds the title id at the break, and that is the one reported.
        int id;
        missingId: {
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(root, 2131362564);
            if (avatar == null) {
                id = 2131362564;
                break missingId;
            }
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363425);
            if (title == null) {
                id = 2131363425;
                break missingId;
            }
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363429);
            if (subtitle == null) {
                id = 2131363429;
                break missingId;
            }
            View divider = ViewBindings.findChildViewById(root, 2131363548);
            if (divider == null) {
                id = 2131363548;
                break missingId;
            }
            // Variant 0 for this layout; any other value can only come from calling the
            // constructor directly.
            return new ShapeTextItemBinding((ConstraintLayout) root, avatar, title, subtitle, divider, 0);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ShapeTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegates first, so the lookups and failures match the two-argument form, then attaches.
    ShapeTextItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
