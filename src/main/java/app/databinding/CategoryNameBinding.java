// Binding for R.layout.category_name (res/layout/category_name.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds category_name's title text plus three single-letter fields, bound to a time text, a
 * calendar panel and a calendar view.
 */
public final class CategoryNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound to the AppCompatTextView with id time_text.
   */
  @NonNull
  public final AppCompatTextView d;

  /**
   * Bound to the LinearLayout with id calendar_panel.
   */
  @NonNull
  public final LinearLayout c;

  /**
   * Bound to the CalendarView with id calendar_view.
   */
  @NonNull
  public final CalendarView b;

  public CategoryNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView d,
      @NonNull LinearLayout c,
      @NonNull CalendarView b) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.d = d;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. The parent is used only for
    // layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.category_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryNameBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in the order title_text, time_text, calendar_panel, calendar_view. For
    // example, if calendar_panel is missing, id still holds calendar_panel at the break,
    // calendar_view is never searched, and the message names calendar_panel.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.calendar_panel;
      LinearLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root is cast to ConstraintLayout.
      return new CategoryNameBinding((ConstraintLayout) rootView, titleText, d, c, b);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
