// Binding for R.layout.notification (res/layout/notification.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds the notification settings screen. bind checks twelve child views, and the constructor then
 * adds three MaterialCheckBox aliases that point at three of them.
 */
public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SwitchMaterial switchEnableNotifications;

  /**
   * Found under the root like every other view. Nothing in this binding shows or hides it.
   */
  @NonNull
  public final LinearLayout layoutNotificationOptions;

  @NonNull
  public final LinearLayout vDailyReminder;

  @NonNull
  public final MaterialCheckBox checkboxDailyReminder;

  @NonNull
  public final LinearLayout vBudgetAlert;

  @NonNull
  public final MaterialCheckBox checkboxBudgetAlert;

  @NonNull
  public final AppCompatTextView tvCurrencySymbol;

  @NonNull
  public final TextInputEditText thresholdInput;

  @NonNull
  public final AppCompatTextView tvTapToChange;

  @NonNull
  public final LinearLayout vGoalUpdate;

  @NonNull
  public final MaterialCheckBox checkboxGoalUpdate;

  /**
   * These are aliases set in the constructor, not separate views. budgetToggle is
   * checkboxDailyReminder, recurringToggle is checkboxBudgetAlert and thresholdToggle is
   * checkboxGoalUpdate, so a check set through one name is seen through the other.
   */
  public final MaterialCheckBox budgetToggle;
  public final MaterialCheckBox recurringToggle;
  public final MaterialCheckBox thresholdToggle;

  /**
   * Twelve views are passed in. The three toggle fields are always derived from three of the
   * checkboxes and cannot be passed separately.
   */
  public NotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack,
      @NonNull SwitchMaterial switchEnableNotifications,
      @NonNull LinearLayout layoutNotificationOptions,
      @NonNull LinearLayout vDailyReminder,
      @NonNull MaterialCheckBox checkboxDailyReminder,
      @NonNull LinearLayout vBudgetAlert,
      @NonNull MaterialCheckBox checkboxBudgetAlert,
      @NonNull AppCompatTextView tvCurrencySymbol,
      @NonNull TextInputEditText thresholdInput,
      @NonNull AppCompatTextView tvTapToChange,
      @NonNull LinearLayout vGoalUpdate,
      @NonNull MaterialCheckBox checkboxGoalUpdate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchEnableNotifications = switchEnableNotifications;
    this.layoutNotificationOptions = layoutNotificationOptions;
    this.vDailyReminder = vDailyReminder;
    this.checkboxDailyReminder = checkboxDailyReminder;
    this.vBudgetAlert = vBudgetAlert;
    this.checkboxBudgetAlert = checkboxBudgetAlert;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.thresholdInput = thresholdInput;
    this.tvTapToChange = tvTapToChange;
    this.vGoalUpdate = vGoalUpdate;
    this.checkboxGoalUpdate = checkboxGoalUpdate;
    this.budgetToggle = checkboxDailyReminder;
    this.recurringToggle = checkboxBudgetAlert;
    this.thresholdToggle = checkboxGoalUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is not attached during inflation. It is added by hand only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, so when a lookup breaks out of missingId, id names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_enable_notifications;
      SwitchMaterial switchEnableNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableNotifications == null) {
        break missingId;
      }

      id = R.id.layout_notification_options;
      LinearLayout layoutNotificationOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationOptions == null) {
        break missingId;
      }

      id = R.id.v_daily_reminder;
      LinearLayout vDailyReminder = ViewBindings.findChildViewById(rootView, id);
      if (vDailyReminder == null) {
        break missingId;
      }

      id = R.id.checkbox_daily_reminder;
      MaterialCheckBox checkboxDailyReminder = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDailyReminder == null) {
        break missingId;
      }

      id = R.id.v_budget_alert;
      LinearLayout vBudgetAlert = ViewBindings.findChildViewById(rootView, id);
      if (vBudgetAlert == null) {
        break missingId;
      }

      id = R.id.checkbox_budget_alert;
      MaterialCheckBox checkboxBudgetAlert = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBudgetAlert == null) {
        break missingId;
      }

      // The currency symbol, threshold input and tap-to-change label are required like the
      // checkboxes. A layout missing any of them makes bind throw, even though no alias refers to
      // them.
      id = R.id.tv_currency_symbol;
      AppCompatTextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.threshold_input;
      TextInputEditText thresholdInput = ViewBindings.findChildViewById(rootView, id);
      if (thresholdInput == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_change;
      AppCompatTextView tvTapToChange = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToChange == null) {
        break missingId;
      }

      id = R.id.v_goal_update;
      LinearLayout vGoalUpdate = ViewBindings.findChildViewById(rootView, id);
      if (vGoalUpdate == null) {
        break missingId;
      }

      id = R.id.checkbox_goal_update;
      MaterialCheckBox checkboxGoalUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGoalUpdate == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. Several neighbours share a type: four
      // LinearLayouts and three MaterialCheckBoxes. Argument order must match the constructor, or
      // a swapped pair would still compile but bind the wrong view, and through the aliases the
      // wrong toggle too.
      return new NotificationBinding((ConstraintLayout) rootView, ivBack, switchEnableNotifications, layoutNotificationOptions, vDailyReminder, checkboxDailyReminder, vBudgetAlert, checkboxBudgetAlert, tvCurrencySymbol, thresholdInput, tvTapToChange, vGoalUpdate, checkboxGoalUpdate);
    }
    // Only the first missing view in lookup order is named. Any later views that are also missing
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
