// Binding for R.layout.end_date (res/layout/end_date.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.pellemex.expensemanager.R;

/**
 * Binds the end date screen: a back icon, three LinearLayout and MaterialCheckBox pairs named
 * never, until date and number event, a RelativeLayout and CalendarView, a divider and a
 * RecyclerView of event counts.
 */
public final class EndDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llNever;

  @NonNull
  public final MaterialCheckBox cbNever;

  @NonNull
  public final LinearLayout llUntilDate;

  @NonNull
  public final MaterialCheckBox cbUntilDate;

  /**
   * The RelativeLayout found by rl_calendar, held separately from calendarView, which bind finds
   * by its own id.
   */
  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout llNumberEvent;

  @NonNull
  public final MaterialCheckBox cbNumberEvent;

  /**
   * Typed as a plain View, so any view class carrying the divider id passes the cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvNumberOfEvents;

  /**
   * Takes eleven views plus the root by position. The three LinearLayout and three
   * MaterialCheckBox parameters share types, so a swapped pair still compiles and would bind the
   * wrong rows.
   */
  public EndDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llNever,
      @NonNull MaterialCheckBox cbNever,
      @NonNull LinearLayout llUntilDate,
      @NonNull MaterialCheckBox cbUntilDate,
      @NonNull RelativeLayout rlCalendar,
      @NonNull CalendarView calendarView,
      @NonNull LinearLayout llNumberEvent,
      @NonNull MaterialCheckBox cbNumberEvent,
      @NonNull View divider,
      @NonNull RecyclerView rvNumberOfEvents) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llNever = llNever;
    this.cbNever = cbNever;
    this.llUntilDate = llUntilDate;
    this.cbUntilDate = cbUntilDate;
    this.rlCalendar = rlCalendar;
    this.calendarView = calendarView;
    this.llNumberEvent = llNumberEvent;
    this.cbNumberEvent = cbNumberEvent;
    this.divider = divider;
    this.rvNumberOfEvents = rvNumberOfEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its ConstraintLayout root.
    // When attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.end_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndDateBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in the order of the fields, and each stops the block at the first null.
    // If cb_until_date is missing, the four views before it were found, the six after it are never
    // searched, and id remains R.id.cb_until_date.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_never;
      LinearLayout llNever = ViewBindings.findChildViewById(rootView, id);
      if (llNever == null) {
        break missingId;
      }

      id = R.id.cb_never;
      MaterialCheckBox cbNever = ViewBindings.findChildViewById(rootView, id);
      if (cbNever == null) {
        break missingId;
      }

      id = R.id.ll_until_date;
      LinearLayout llUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (llUntilDate == null) {
        break missingId;
      }

      id = R.id.cb_until_date;
      MaterialCheckBox cbUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (cbUntilDate == null) {
        break missingId;
      }

      id = R.id.rl_calendar;
      RelativeLayout rlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ll_number_event;
      LinearLayout llNumberEvent = ViewBindings.findChildViewById(rootView, id);
      if (llNumberEvent == null) {
        break missingId;
      }

      id = R.id.cb_number_event;
      MaterialCheckBox cbNumberEvent = ViewBindings.findChildViewById(rootView, id);
      if (cbNumberEvent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_number_of_events;
      RecyclerView rvNumberOfEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvNumberOfEvents == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root must be a ConstraintLayout,
      // otherwise this cast throws ClassCastException.
      return new EndDateBinding((ConstraintLayout) rootView, ivBack, llNever, cbNever, llUntilDate, cbUntilDate, rlCalendar, calendarView, llNumberEvent, cbNumberEvent, divider, rvNumberOfEvents);
    }
    // The stored id becomes a package-qualified resource name, so the exception says which of the
    // eleven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
