package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ToggleButtonBinding implements ViewBinding {

	// Records which constructor built this binding.
	public final int kind;
    public final ConstraintLayout root;

	    
    /**
     * The single-argument form records kind 1; the five-argument form records kind 0.
     */
    public ToggleButtonBinding(@NonNull ConstraintLayout  root
            ) {
        kind = 1;
        this.root = root;

    }

   
    @NonNull
    @Override
    public final View  getRoot() {
        // Both kinds return the same root.
        switch (kind) {
            case 0:
                return root;
            default:
                return root;
        }
    }
    
    /**
     * Only root is stored; the other views are accepted but not kept.
     */
    public ToggleButtonBinding(


			@NonNull ConstraintLayout  root,

	@NonNull MaterialButton   switchButton,

	@NonNull AppCompatImageView hintIcon,

	@NonNull	AppCompatTextView trailingLabel,
	@NonNull	AppCompatTextView subtitleLabel
	) {
		 kind = 0;
		this.root = root;
	}
}
