/*
 * Binds a list row with a checkbox, a photo, a text label and a divider under a ConstraintLayout
 * root. Two factory methods inflate two different layouts, each with its own ids for the first
 * three views and a shared divider id. They tag the result with variant 2 or 4 so a caller can
 * tell which layout it came from. Both follow the same lookup order and fail the same way, with a
 * NullPointerException naming the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
    // Tells which layout this binding was inflated from; every variant has the same root.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final ShapeableImageView photo;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final View divider;

    /**
     * Stores the arguments as given; variant is any int, and the two factories below pass 2 or 4.
     */
    public CheckableItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCheckBox checkBox,
            @NonNull ShapeableImageView photo, @NonNull AppCompatTextView label, @NonNull View divider,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.photo = photo;
        this.label = label;
        this.divider = divider;
    }

    /**
     * Every case and the default return rootLayout, so any variant value yields the same root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            case 2:
                return rootLayout;
            case 3:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Only the parent's layout params are used; the returned root is not attached, and this
        // method has no option to attach it.
        View root = inflater.inflate(2131558651, parent, false);
        // id is set just before each break, so the throw below names exactly the view that failed.
        // The order is checkbox, photo, label, divider, so only the first absent one is reported.
        int id;
        missingId: {
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, 2131362104);
            if (checkBox == null) {
                id = 2131362104;
                break missingId;
            }
            ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(root, 2131362503);
            if (photo == null) {
                id = 2131362503;
                break missingId;
            }
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363240);
            if (label == null) {
                id = 2131363240;
                break missingId;
            }
            View divider = ViewBindings.findChildViewById(root, 2131363517);
            if (divider == null) {
                id = 2131363517;
                break missingId;
            }
            // Variant 2 marks a binding built from this method's layout; getRoot() does not depend
            // on it.
            return new CheckableItemBinding((ConstraintLayout) root, checkBox, photo, label, divider, 2);
        }
        // getResourceName gives the package:type/name text for the id. It throws
        // Resources.NotFoundException instead if the id is unknown to the app's resources.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CheckableItemBinding inflateAlternate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Same steps as inflate() over a second layout. The divider id matches inflate()'s, but
        // the checkbox, photo and label ids differ, so each method only works with its own layout.
        View root = inflater.inflate(2131558657, parent, false);
        int id;
        missingId: {
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(root, 2131362094);
            if (checkBox == null) {
                id = 2131362094;
                break missingId;
            }
            ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(root, 2131362521);
            if (photo == null) {
                id = 2131362521;
                break missingId;
            }
            AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363288);
            if (label == null) {
                id = 2131363288;
                break missingId;
            }
            View divider = ViewBindings.findChildViewById(root, 2131363517);
            if (divider == null) {
                id = 2131363517;
                break missingId;
            }
            // Variant 4 marks a binding built from the alternate layout.
            return new CheckableItemBinding((ConstraintLayout) root, checkBox, photo, label, divider, 4);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
