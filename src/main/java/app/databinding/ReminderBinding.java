// Binding for R.layout.reminder (res/layout/reminder.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Holds the reminder layout's views; bind builds one only after every required view is found, and
 * getRoot and content both return the root ConstraintLayout.
 */
public final class ReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both, and no ID lookup fills it.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView actionLabel;

  @NonNull
  public final MaterialButton actionButton;

  public ReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView actionLabel,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.content = content;
    this.closeIcon = closeIcon;
    this.actionLabel = actionLabel;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout params get no parent to
    // apply to until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the returned view is the
    // layout's own root, not the parent; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup's ID is stored before it runs, so breaking out leaves id at the first missing
    // view; for example, a layout with close_icon but no action_label reports action_label and
    // never searches for action_button.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.action_label;
      AppCompatTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ReminderBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, closeIcon, actionLabel, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
