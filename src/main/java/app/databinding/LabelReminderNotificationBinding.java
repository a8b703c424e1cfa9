// Binding for R.layout.label_reminder_notification (res/layout/label_reminder_notification.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pellemex.expensemanager.R;

/**
 * Wraps the reminder settings screen. A switch, an options container, a list and a save button are
 * found under the root, and two extra fields give second names to the switch and the list.
 */
public final class LabelReminderNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final LinearLayout reminderOptions;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Not separate views: the constructor points toggle at notificationSwitch and list at
   * recyclerView. Reading or changing the view through either name reaches the same object.
   */
  public final SwitchMaterial toggle;
  public final RecyclerView list;

  /**
   * Takes five child views. toggle and list are derived from two of them, not passed in, so they
   * can never disagree with the primary fields.
   */
  public LabelReminderNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage,
      @NonNull SwitchMaterial notificationSwitch,
      @NonNull LinearLayout reminderOptions,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.notificationSwitch = notificationSwitch;
    this.reminderOptions = reminderOptions;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.toggle = notificationSwitch;
    this.list = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelReminderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelReminderNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so the root is added by hand. This needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.label_reminder_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelReminderNotificationBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break leaves the first missing view's
    // ID in it for the message below.
    int id;
    missingId: {
      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchMaterial notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.reminder_options;
      LinearLayout reminderOptions = ViewBindings.findChildViewById(rootView, id);
      if (reminderOptions == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all five views were found. The same root view is both searched and cast
      // to ConstraintLayout, so a root of any other type throws here.
      return new LabelReminderNotificationBinding((ConstraintLayout) rootView, backImage, notificationSwitch, reminderOptions, recyclerView, saveButton);
    }
    // The message carries the resource name of the first view not found, in the order back image,
    // switch, options, list, save button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
