/*
 * Binds the PIN lock screen: a logo, indicator dots, the PinLockView keypad and a message label
 * under a LinearLayout root. Its only factory inflates by numeric layout and view ids and walks
 * them in nested checks. It keeps the lookup under way in id, so a failure reports that view's
 * name. Two of the checked views are verified present but not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellemex.expensemanager.lockview.IndicatorDots;
import com.pellemex.expensemanager.lockview.PinLockView;
import androidx.viewbinding.ViewBindings;

public final class PinLockBinding implements ViewBinding {

    public final LinearLayout root;

    public final AppCompatImageView logo;

    /**
     * Holds the same LinearLayout object as root, because inflate passes the root view for both.
     */
    public final LinearLayout keypadPanel;

    public final IndicatorDots indicatorDots;

public final PinLockView pinLockView;

public final AppCompatTextView messageLabel;

public PinLockBinding(
 @NonNull LinearLayout root,

  @NonNull AppCompatImageView  logo, 
  @NonNull  IndicatorDots indicatorDots, @NonNull LinearLayout keypadPanel, @NonNull PinLockView pinLockView, @NonNull AppCompatTextView messageLabel) {
        this.root = root;

this.logo = logo;

this.indicatorDots = indicatorDots;

this.keypadPanel = keypadPanel;

this.pinLockView = pinLockView;

this.messageLabel = messageLabel;
}

@NonNull
public static PinLockBinding inflate(@NonNull LayoutInflater inflater) {
	// Inflated with no parent, so the screen starts detached and the caller must attach getRoot.
	View view = inflater.inflate(2131558452, null, false);
	int id = 2131362176;

// This view, and the text view checked further down, are only tested for presence; the binding
// keeps neither.
if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362176) != null) {

	id  = 2131362441;
	AppCompatImageView logoView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362441);

	if (logoView != null) {
		id = 2131362573;
		IndicatorDots dots = (IndicatorDots) ViewBindings.findChildViewById(view, 2131362573);
		if (dots != null) {

			// The root is cast to LinearLayout here; a root of any other type throws
			// ClassCastException.
			LinearLayout layout = (LinearLayout) view;
			id = 2131362792;

			PinLockView pinLockView = (PinLockView) ViewBindings.findChildViewById(view, 2131362792);
			if (pinLockView != null) {
             id = 2131363418;

			if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363418) != null) {
				id = 2131363476;

				AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363476);
				if (textView != null) {

				   return
                    new PinLockBinding(layout,
                    	logoView, dots, layout, pinLockView, textView);
				}
			}
		}
		}
	}
}
    // Reached when any nested check fails. id still holds the id of that failed lookup.
    String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
}

              @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
 }
