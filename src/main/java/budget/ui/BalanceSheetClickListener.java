/*
 * Closes an item picker sheet. Action 0 only dismisses it, and any other code also posts true to
 * the repository's applyRequested.
 */
package budget.ui;

import android.view.View;

import app.picker.ItemFragment;

public final class BalanceSheetClickListener implements View.OnClickListener {
    public final int action; // 0 = dismiss, other = dismiss and request apply
    public final ItemFragment fragment;

    public BalanceSheetClickListener(ItemFragment itemFragment, int i) {
        this.action = i;
        this.fragment = itemFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.dismissDialog();
                return;
            default:
                ItemFragment fragment = this.fragment;
                fragment.dismissDialog();
                // The request is posted after dismissDialog, and through postValue it reaches
                // observers later, on the main thread.
                fragment.getRepository().applyRequested.postValue(Boolean.TRUE);
                return;
        }
    }
}
