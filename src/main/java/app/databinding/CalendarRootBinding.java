/*
 * Holds a ConstraintLayout root and the CalendarView inside it, both fixed at construction. There
 * is no inflate or bind here, so the caller must find both views and pass them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CalendarRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CalendarView calendar;

    public CalendarRootBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendar) {
        this.rootView = rootView;
        this.calendar = calendar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
