/*
 * Wraps the calendar picker layout so callers reach its views through typed fields instead of id
 * lookups. The static inflate methods build the view tree and pass it to bind. bind finds the
 * submit button, the calendar and the close icon by id and always returns a kind 1 binding. The
 * kind 0 constructor keeps only a root, and its three view fields are null. Code that may hold
 * either kind must therefore check kind before using calendarSubmit, calendarView or
 * calendarClose.
 */
package app.databinding;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class CalendarPickerBinding implements ViewBinding {

    // Records which constructor built this binding.
    public final int kind;
    /**
     * Both constructors set this field, and getRoot returns it whatever the kind.
     */
    public final ConstraintLayout root;
    public final MaterialButton calendarSubmit;
    public final CalendarView calendarView;
    public final AppCompatImageView calendarClose;

    /**
     * Builds kind 0. Of these arguments only root is stored; it has no calendar views.
     */
    public CalendarPickerBinding(
            @NonNull ConstraintLayout root,
     @NonNull MaterialButton clearButton, 
            @NonNull AppCompatImageView  icon,
            @NonNull AppCompatTextView subtitleLabel, 
            @NonNull AppCompatTextView titleLabel) {
        kind = 0;
        this.root = root;
        this.calendarSubmit = null;
        this.calendarView = null;
        this.calendarClose = null;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Both branches return root, so the result never depends on kind.
        switch (kind) {
            case 0:
                return root;
            default:
                return root;
        }
    }


    /**
     * Builds kind 1, the variant that has a CalendarView; the button submits and the icon closes.
     */
    public CalendarPickerBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton clearButton,
         @NonNull CalendarView calendarView, @NonNull AppCompatImageView   icon
           ) {
        kind = 1;
        this.root = root;
        this.calendarSubmit = clearButton;
        this.calendarView = calendarView;
        this.calendarClose = icon;
    }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and attaches by hand below. With attach true, inflate would return
    // parent instead of the layout root, and the cast in bind would then fail. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.calendar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPickerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup under way. When a lookup returns null, the break leaves
    // the block and the exception below names exactly that view. No later view is searched.
    missingId: {
      id = R.id.calendarSubmit;
      MaterialButton calendarSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (calendarSubmit == null) {
        break missingId;
      }
      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }
      id = R.id.calendarClose;
      AppCompatImageView calendarClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarClose == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new CalendarPickerBinding((ConstraintLayout) rootView, calendarSubmit, calendarView, calendarClose);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
