/*
 * Inflates a layout whose root is a LinearLayout holding a CalendarView, and keeps both views as
 * final fields. inflate() does the lookup, the constructor only stores what it is given, and
 * getRoot() returns the LinearLayout for the caller to place in its own hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CalendarView calendar;

    public CalendarBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar) {
        this.rootView = rootView;
        this.calendar = calendar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the new view is not
        // added to it; the caller must attach getRoot() itself.
        View root = inflater.inflate(2131558565, parent, false);
        CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(root, 2131362063);
        if (calendar == null) {
            // getResourceName turns the numeric id into its package:type/name text, so the
            // exception names the view that was absent rather than a bare number.
            String missingId = root.getResources().getResourceName(2131362063);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the inflated root is not a LinearLayout.
        return new CalendarBinding((LinearLayout) root, calendar);
    }

}
