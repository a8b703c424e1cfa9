/*
 * Inflates or binds a form under a ConstraintLayout root with a submit button, two text inputs and
 * five images. inflate() builds the tree and hands it to bind(). bind() looks up the eight
 * children in a fixed order and either constructs the binding or throws, naming the first id it
 * could not find. The two inputs are also published under two more pairs of names, so four extra
 * fields share the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextInputEditText edtFeedbackTitle;

    @NonNull
    public final TextInputEditText edtFeedbackDescription;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView arrowImage;

    // The two inputs under the names the contact form's failure callback uses (ActionDispatcher 21).
    public final TextInputEditText subjectInput;
    public final TextInputEditText messageInput;
    // ContactUsClickListener's names: the title it hands FeedbackSubmitAction first, then the description.
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;

    /**
     * Takes views that are already found. The two inputs come before the five images, and the
     * images run avatar, icon, badge, close, arrow; arguments of the same type are matched only by
     * position.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton,
            @NonNull TextInputEditText edtFeedbackTitle, @NonNull TextInputEditText edtFeedbackDescription,
            @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView arrowImage) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.edtFeedbackTitle = edtFeedbackTitle;
        this.edtFeedbackDescription = edtFeedbackDescription;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.arrowImage = arrowImage;
        // These aliases are not new views: subjectInput and emailInput are both edtFeedbackTitle,
        // and messageInput and nameInput are both edtFeedbackDescription. Text set through one
        // name is therefore seen through all of that view's names.
        this.subjectInput = edtFeedbackTitle;
        this.messageInput = edtFeedbackDescription;
        this.emailInput = edtFeedbackTitle;
        this.nameInput = edtFeedbackDescription;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false and the view is attached below only when asked, so parent is just the
    // source of layout params. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // that view. The lookups run from submitButton to arrowImage, so the first absent view in that
    // order is the one reported.
    int id;
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.edtFeedbackTitle;
      TextInputEditText edtFeedbackTitle = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackTitle == null) {
        break missingId;
      }
      id = R.id.edtFeedbackDescription;
      TextInputEditText edtFeedbackDescription = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtFeedbackDescription == null) {
        break missingId;
      }
      id = R.id.avatarImage;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.badgeImage;
      AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }
      id = R.id.closeImage;
      AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new EditFormBinding((ConstraintLayout) rootView, submitButton, edtFeedbackTitle, edtFeedbackDescription, avatarImage, iconImage, badgeImage, closeImage, arrowImage);
    }
    // The resource name makes the message readable. For example, a missing closeImage is reported
    // under its own name, even when arrowImage is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
