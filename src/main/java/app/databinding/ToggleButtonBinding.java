/*
 * Binds the toggle dialog layout: a button, an icon and two labels under a ConstraintLayout root.
 * inflate and bind yield kind 0 with all four views set. The one-argument constructor yields kind
 * 1, with only root set and the view fields null. Code that may receive either kind must check
 * kind before touching btnApply, imgCross, txtHeading or txtDesc.
 */
package app.databinding;

import android.view.View;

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

public final class ToggleButtonBinding implements ViewBinding {

	// Records which constructor built this binding.
	public final int kind;
    public final ConstraintLayout root;
    public final MaterialButton btnApply;
    public final AppCompatImageView imgCross;
    public final AppCompatTextView txtHeading;
    public final AppCompatTextView txtDesc;

	    
    /**
     * Builds kind 1 from root alone; every view field stays null, so only getRoot is usable.
     */
    public ToggleButtonBinding(@NonNull ConstraintLayout  root
            ) {
        kind = 1;
        this.root = root;
        this.btnApply = null;
        this.imgCross = null;
        this.txtHeading = null;
        this.txtDesc = null;

    }

   
    @NonNull
    @Override
    public final View  getRoot() {
        // Both branches return root, so getRoot behaves the same for either kind.
        switch (kind) {
            case 0:
                return root;
            default:
                return root;
        }
    }
    
    /**
     * The dialog form: the button applies, the icon closes and the two labels show heading and
     * description.
     */
    public ToggleButtonBinding(


			@NonNull ConstraintLayout  root,

	@NonNull MaterialButton   switchButton,

	@NonNull AppCompatImageView hintIcon,

	@NonNull	AppCompatTextView trailingLabel,
	@NonNull	AppCompatTextView subtitleLabel
	) {
		 // Parameter names differ from the fields they fill: trailingLabel becomes txtHeading and
		 // subtitleLabel becomes txtDesc. Both are AppCompatTextView, so swapped arguments compile
		 // and swap the labels.
		 kind = 0;
		this.root = root;
		this.btnApply = switchButton;
		this.imgCross = hintIcon;
		this.txtHeading = trailingLabel;
		this.txtDesc = subtitleLabel;
	}

  @NonNull
  public static ToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflate keeps root the layout root that bind casts. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toggle_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view and skips the rest.
    missingId: {
      id = R.id.btnApply;
      MaterialButton btnApply = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.imgCross;
      AppCompatImageView imgCross = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }
      id = R.id.txtHeading;
      AppCompatTextView txtHeading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }
      id = R.id.txtDesc;
      AppCompatTextView txtDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }
      // Always yields kind 0, with all four views set. rootView must be a ConstraintLayout for the
      // cast.
      return new ToggleButtonBinding((ConstraintLayout) rootView, btnApply, imgCross, txtHeading, txtDesc);
    }
    // Reached only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
