// Binding for R.layout.notification_item (res/layout/notification_item.xml), with a field for each view its callers read.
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
import com.pellemex.expensemanager.R;

/**
 * Holds the views of one inflated notification_item tree. Instances normally come from bind, which
 * checks that each of the six child views exists before it calls the constructor.
 */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Stores the views exactly as passed and looks nothing up, so any caller other than bind must
   * supply views that already belong to rootView.
   */
  public NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteButton,
      @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.container = container;
    this.title = title;
    this.description = description;
    this.date = date;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so that the parent only supplies layout params, and the
    // inflated view is returned rather than the parent. The view is then added by hand, so bind
    // always receives the new root.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id of the view
    // whose lookup failed.
    int id;
    // The labeled block lets a missing view jump straight to the error path below. Reaching the
    // return means all six lookups succeeded.
    missingId: {
      id = R.id.delete_button;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id.
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
      // here with ClassCastException instead of taking the missing-id path.
      return new NotificationItemBinding((ConstraintLayout) rootView, deleteButton, container, title, description, date, icon);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    // Because the checks run in order, only the first missing view is reported; for example,
    // delete_button is reported before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
