/*
 * Moves the selected style between the two cards of the current-balance form when one of their
 * fields gains focus. It calls the fragment's setSelectedStyle on one card, checkbox and field and
 * setUnselectedStyle on the other, as the click listener for those cards does. Losing focus
 * changes nothing, so the last card whose field gained focus stays selected.
 */
package app.settings.handlers;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.settings.fragment.CurrentBalanceFragment;

import app.databinding.CheckboxFormBinding;

public final class BalanceFocusChangeListener implements View.OnFocusChangeListener {
    public final int action; // 0 = focus selects the second card, other = focus selects the first card
    public final CurrentBalanceFragment fragment;

    public BalanceFocusChangeListener(CurrentBalanceFragment currentBalanceFragment, int i) {
        this.action = i;
        this.fragment = currentBalanceFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Any action other than 0 behaves as the default branch and selects the first card.
        switch (this.action) {
            case 0:
                // z is true when the view gains focus. When it is false, both branches return
                // without touching the styles, so moving focus out of a field keeps its card
                // selected.
                if (z) {
                    CurrentBalanceFragment fragment = this.fragment;
                    MaterialCheckBox materialCheckBox = ((CheckboxFormBinding) fragment.requireBinding()).check2;
                    TextInputEditText textInputEditText = ((CheckboxFormBinding) fragment.requireBinding()).input2;
                    fragment.setSelectedStyle(((CheckboxFormBinding) fragment.requireBinding()).card2, materialCheckBox, textInputEditText);
                    MaterialCheckBox materialCheckBox2 = ((CheckboxFormBinding) fragment.requireBinding()).check1;
                    TextInputEditText textInputEditText2 = ((CheckboxFormBinding) fragment.requireBinding()).input1;
                    fragment.setUnselectedStyle(((CheckboxFormBinding) fragment.requireBinding()).card1, materialCheckBox2, textInputEditText2);
                    return;
                }
                return;
            // This branch selects the first card and unselects the second, the reverse of case 0.
            default:
                if (z) {
                    CurrentBalanceFragment fragment2 = this.fragment;
                    MaterialCheckBox materialCheckBox3 = ((CheckboxFormBinding) fragment2.requireBinding()).check1;
                    TextInputEditText textInputEditText3 = ((CheckboxFormBinding) fragment2.requireBinding()).input1;
                    fragment2.setSelectedStyle(((CheckboxFormBinding) fragment2.requireBinding()).card1, materialCheckBox3, textInputEditText3);
                    MaterialCheckBox materialCheckBox4 = ((CheckboxFormBinding) fragment2.requireBinding()).check2;
                    TextInputEditText textInputEditText4 = ((CheckboxFormBinding) fragment2.requireBinding()).input2;
                    fragment2.setUnselectedStyle(((CheckboxFormBinding) fragment2.requireBinding()).card2, materialCheckBox4, textInputEditText4);
                    return;
                }
                return;
        }
    }
}
