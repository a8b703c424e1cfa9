/*
 * One binding class serves several layouts, told apart by variant: each constructor stores the
 * root and a fixed variant value. The one-argument inflate builds a layout chosen by a literal id,
 * and the three-argument inflate builds the budget options popup and also fills the edit, delete
 * and deleteAllExp fields by id. getRoot returns rootView whatever the variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {

    // Tells which of the layouts sharing this class the binding was made for.
    public final int variant;

    public final ConstraintLayout rootView;

    // Items of the budget options popup (R.layout.budget_options_popup), set by the three-argument inflate.
    public View edit;
    /**
     * These fields are not final; they stay null unless the three-argument inflate sets them, and
     * findViewById also gives null when the popup lacks an id.
     */
    public View delete;
    public View deleteAllExp;

    /**
     * Variant 1 is the value both inflate methods end up with, since each builds through this
     * constructor.
     */
    public RootLayoutBinding(ConstraintLayout rootView) {
        this.variant = 1;
        this.rootView = rootView;
    }

    public static RootLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is never attached.
        View rootView = inflater.inflate(2131558531, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootLayoutBinding((ConstraintLayout) rootView);
    }

    @Override
    public View getRoot() {
        // Every case returns rootView, so variant does not change the result.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    public RootLayoutBinding(ConstraintLayout rootView, AppCompatTextView firstText,
            AppCompatTextView secondText, AppCompatTextView thirdText) {
        this.variant = 2;
        this.rootView = rootView;
    }

    public RootLayoutBinding(ConstraintLayout rootView,
            MaterialButton scanButton,
            MaterialButton backButton,
            AppCompatImageView barcodeIcon,
            AppCompatTextView titleText) {
        this.variant = 0;
        this.rootView = rootView;
    }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    RootLayoutBinding binding = new RootLayoutBinding((ConstraintLayout) inflater.inflate(com.pellemex.expensemanager.R.layout.budget_options_popup, parent, false));
    // findViewById searches the root and its descendants and gives null for an id not present.
    binding.edit = binding.rootView.findViewById(com.pellemex.expensemanager.R.id.edit);
    binding.delete = binding.rootView.findViewById(com.pellemex.expensemanager.R.id.delete);
    binding.deleteAllExp = binding.rootView.findViewById(com.pellemex.expensemanager.R.id.delete_all_exp);
    // The fields are filled before attaching, so the binding is complete whether or not it is
    // added to parent; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
