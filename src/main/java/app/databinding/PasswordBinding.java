// Binding for R.layout.password (res/layout/password.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.lockview.IndicatorDots;
import com.pellemex.expensemanager.lockview.PinLockView;

/**
 * Binding for a layout with indicator dots, a PinLockView and a message label. content is the root
 * LinearLayout itself, not a separate child.
 */
public final class PasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorDots indicatorDots;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final PinLockView pinLockView;

  @NonNull
  public final AppCompatTextView messageLabel;

  public PasswordBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorDots indicatorDots,
      @NonNull LinearLayout content,
      @NonNull PinLockView pinLockView,
      @NonNull AppCompatTextView messageLabel) {
    this.rootView = rootView;
    this.indicatorDots = indicatorDots;
    this.content = content;
    this.pinLockView = pinLockView;
    this.messageLabel = messageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named indicatorDots but its view id is dots. bind is the only place that ties
      // the two together.
      id = R.id.dots;
      IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      // These ids are camelCase, unlike dots, and must match the XML exactly or bind throws.
      id = R.id.pinLockView;
      PinLockView pinLockView = ViewBindings.findChildViewById(rootView, id);
      if (pinLockView == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      AppCompatTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      // The root and content arguments are the same view cast to LinearLayout. A root of another
      // type throws ClassCastException here.
      return new PasswordBinding((LinearLayout) rootView, indicatorDots, (LinearLayout) rootView, pinLockView, messageLabel);
    }
    // Throwing instead of returning null means every caller of bind or inflate gets either a
    // complete binding or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
