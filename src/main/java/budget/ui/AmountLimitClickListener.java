/*
 * Drives the limit-type dialog. Actions 1 to 3 store a type name on the fragment and refresh its
 * selection, Apply passes the stored type to the fragment's onTypeSelected callback and closes the
 * dialog, and Cancel closes it without calling the callback. The chosen type is kept on the
 * fragment between clicks, and only Apply reports it.
 */
package budget.ui;

import android.view.View;

public final class AmountLimitClickListener implements View.OnClickListener {
    public final int action; // 0=Cancel, 1=Amount, 2=No Limit, 3=None, 4=Apply
    public final AmountLimitFragment fragment;

    public AmountLimitClickListener(AmountLimitFragment limitTypeDialog, int i) {
        this.action = i;
        this.fragment = limitTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.dismissDialog();
                return;
            case 1:
                AmountLimitFragment limitTypeDialog = this.fragment;
                limitTypeDialog.setCurrentType("Amount");
                limitTypeDialog.updateSelection();
                return;
            case 2:
                AmountLimitFragment limitTypeDialog2 = this.fragment;
                limitTypeDialog2.setCurrentType("No Limit");
                limitTypeDialog2.updateSelection();
                return;
            case 3:
                AmountLimitFragment limitTypeDialog3 = this.fragment;
                limitTypeDialog3.setCurrentType("None");
                limitTypeDialog3.updateSelection();
                return;
            // Action 4 and any other unlisted code apply. The callback runs before the dialog is
            // dismissed and gets the type set last, or the fragment's starting value if no type
            // button was clicked.
            default:
                AmountLimitFragment limitTypeDialog4 = this.fragment;
                limitTypeDialog4.getOnTypeSelected().invoke(limitTypeDialog4.getCurrentType());
                limitTypeDialog4.dismissDialog();
                return;
        }
    }
}
