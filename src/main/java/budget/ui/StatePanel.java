package budget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A panel of the budget screen that the screen opens (state 0) and closes (state 1). */
public class StatePanel extends FrameLayout {

    public StatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        setVisibility(state == 0 ? VISIBLE : GONE);
    }
}
