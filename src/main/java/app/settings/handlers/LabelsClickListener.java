/*
 * Handles the labels screen's back, add and clear-search buttons, with each instance bound to one
 * FragmentLabels and one action code. Back goes to the fragment's back callback, and the other two
 * actions both empty the search field first.
 */
package app.settings.handlers;

import android.text.Editable;
import android.view.View;

import app.databinding.SearchScreenBinding;

import androidx.navigation.fragment.NavHostFragment;

import app.util.KeyboardUtils;

import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.settings.fragment.FragmentLabels;

public final class LabelsClickListener implements View.OnClickListener {
    public final int action; // 0=Back, 1=Add label, 2=Clear search
    public final FragmentLabels fragment;

    public LabelsClickListener(FragmentLabels labelFragment, int i) {
        this.action = i;
        this.fragment = labelFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.getBackCallback().handleOnBackPressed();
                return;
            case 1:
                FragmentLabels labelFragment = this.fragment;
                // The search text is cleared in place before leaving, so the field is empty when
                // the user comes back to this screen.
                Editable text = ((SearchScreenBinding) labelFragment.requireBinding()).searchInput.getText();
                if (text != null) {
                    text.clear();
                }
                NavHostFragment.findNavController(labelFragment).navigate(R.id.global_to_add_label, null, null);
                return;
            // Action 2 and any other unlisted code land here. Besides emptying the field, this
            // branch drops the field's focus and hides the soft keyboard, and the user stays on
            // this screen.
            default:
                FragmentLabels labelFragment2 = this.fragment;
                Editable text2 = ((SearchScreenBinding) labelFragment2.requireBinding()).searchInput.getText();
                if (text2 != null) {
                    text2.clear();
                }
                ((SearchScreenBinding) labelFragment2.requireBinding()).searchInput.clearFocus();
                KeyboardUtils.hideKeyboard(labelFragment2);
                return;
        }
    }
}
