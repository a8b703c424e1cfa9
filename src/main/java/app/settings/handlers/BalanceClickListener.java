/*
 * Handles clicks on the current-balance form, which holds two cards, each with a checkbox and an
 * amount field. Every instance works on one CurrentBalanceFragment, and the action code picks what
 * a click does: go back, save the amount to the repository's accountSavedEvent and navigate up, or
 * move the selected style from one card to the other. The styling branches only hand a matching
 * card, checkbox and field to the fragment's setSelectedStyle and setUnselectedStyle, so the look
 * of each card comes from the fragment, not from this listener.
 */
package app.settings.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.settings.fragment.CurrentBalanceFragment;

import app.databinding.CheckboxFormBinding;

import androidx.navigation.fragment.NavHostFragment;

public final class BalanceClickListener implements View.OnClickListener {
    public final int action; // 0 = back, 1 = save the balance, other cases switch the selected card
    public final CurrentBalanceFragment fragment;

    public BalanceClickListener(CurrentBalanceFragment currentBalanceFragment, int i) {
        this.action = i;
        this.fragment = currentBalanceFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes above 4 or below 0 fall to the default branch, which styles the cards exactly as
        // case 3 does.
        switch (this.action) {
            case 0:
                this.fragment.getBackPressCallback().handleOnBackPressed();
                return;
            // Saving sends one signed amount to saveEvents, then navigates up unless the amount is
            // not a number. It navigates even when neither checkbox is checked and nothing is sent.
            case 1:
                CurrentBalanceFragment fragment = this.fragment;
                // The amount stays 0.0 when the chosen field is empty, so an empty field still
                // saves, as a zero amount.
                double d3 = 0.0d;
                // The second card wins when both checkboxes are checked, and its amount is sent as
                // entered.
                if (((CheckboxFormBinding) fragment.requireBinding()).check2.isChecked()) {
                    String str = "adsgahgsa";
                    Log.d(str, "postBalance: " + ((CheckboxFormBinding) fragment.requireBinding()).input2.getText());
                    CharSequence text = ((CheckboxFormBinding) fragment.requireBinding()).input2.getText();
                    // Parsing is skipped only for empty text. Example: "12.5" parses to 12.5 and
                    // is posted as 12.5, while "abc" throws and the handler returns before posting
                    // or navigating, which leaves the screen open.
                    if (text == null || text.length() != 0) {
                        try {
                            d3 = Double.parseDouble(String.valueOf(((CheckboxFormBinding) fragment.requireBinding()).input2.getText()));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                    // setValue delivers to observers at once and must run on the main thread,
                    // where click handlers run.
                    fragment.getRepository().accountSavedEvent.setValue(Double.valueOf(d3));
                } else if (((CheckboxFormBinding) fragment.requireBinding()).check1.isChecked()) {
                    // This branch is reached only when the second checkbox is unchecked.
                    CharSequence text2 = ((CheckboxFormBinding) fragment.requireBinding()).input1.getText();
                    if (text2 == null || text2.length() != 0) {
                        try {
                            d3 = Double.parseDouble(String.valueOf(((CheckboxFormBinding) fragment.requireBinding()).input1.getText()));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                    // The first card's amount is negated before it is posted: "40" in the first
                    // field posts -40.0, and an empty field posts -0.0.
                    fragment.getRepository().accountSavedEvent.setValue(Double.valueOf(-d3));
                }
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            // Cases 2 and 4 give the second card the selected style and the first card the
            // unselected one. The fragment supplies both styles, and this branch only picks the
            // views.
            case 2:
                CurrentBalanceFragment fragment2 = this.fragment;
                MaterialCheckBox materialCheckBox = ((CheckboxFormBinding) fragment2.requireBinding()).check2;
                TextInputEditText textInputEditText = ((CheckboxFormBinding) fragment2.requireBinding()).input2;
                fragment2.setSelectedStyle(((CheckboxFormBinding) fragment2.requireBinding()).card2, materialCheckBox, textInputEditText);
                MaterialCheckBox materialCheckBox2 = ((CheckboxFormBinding) fragment2.requireBinding()).check1;
                TextInputEditText textInputEditText2 = ((CheckboxFormBinding) fragment2.requireBinding()).input1;
                fragment2.setUnselectedStyle(((CheckboxFormBinding) fragment2.requireBinding()).card1, materialCheckBox2, textInputEditText2);
                return;
            // Case 3 and the default branch do the reverse and select the first card.
            case 3:
                CurrentBalanceFragment fragment3 = this.fragment;
                MaterialCheckBox materialCheckBox3 = ((CheckboxFormBinding) fragment3.requireBinding()).check1;
                TextInputEditText textInputEditText3 = ((CheckboxFormBinding) fragment3.requireBinding()).input1;
                fragment3.setSelectedStyle(((CheckboxFormBinding) fragment3.requireBinding()).card1, materialCheckBox3, textInputEditText3);
                MaterialCheckBox materialCheckBox4 = ((CheckboxFormBinding) fragment3.requireBinding()).check2;
                TextInputEditText textInputEditText4 = ((CheckboxFormBinding) fragment3.requireBinding()).input2;
                fragment3.setUnselectedStyle(((CheckboxFormBinding) fragment3.requireBinding()).card2, materialCheckBox4, textInputEditText4);
                return;
            case 4:
                CurrentBalanceFragment fragment4 = this.fragment;
                MaterialCheckBox materialCheckBox5 = ((CheckboxFormBinding) fragment4.requireBinding()).check2;
                TextInputEditText textInputEditText5 = ((CheckboxFormBinding) fragment4.requireBinding()).input2;
                fragment4.setSelectedStyle(((CheckboxFormBinding) fragment4.requireBinding()).card2, materialCheckBox5, textInputEditText5);
                MaterialCheckBox materialCheckBox6 = ((CheckboxFormBinding) fragment4.requireBinding()).check1;
                TextInputEditText textInputEditText6 = ((CheckboxFormBinding) fragment4.requireBinding()).input1;
                fragment4.setUnselectedStyle(((CheckboxFormBinding) fragment4.requireBinding()).card1, materialCheckBox6, textInputEditText6);
                return;
            default:
                CurrentBalanceFragment fragment5 = this.fragment;
                MaterialCheckBox materialCheckBox7 = ((CheckboxFormBinding) fragment5.requireBinding()).check1;
                TextInputEditText textInputEditText7 = ((CheckboxFormBinding) fragment5.requireBinding()).input1;
                fragment5.setSelectedStyle(((CheckboxFormBinding) fragment5.requireBinding()).card1, materialCheckBox7, textInputEditText7);
                MaterialCheckBox materialCheckBox8 = ((CheckboxFormBinding) fragment5.requireBinding()).check2;
                TextInputEditText textInputEditText8 = ((CheckboxFormBinding) fragment5.requireBinding()).input2;
                fragment5.setUnselectedStyle(((CheckboxFormBinding) fragment5.requireBinding()).card2, materialCheckBox8, textInputEditText8);
                return;
        }
    }
}
