package budget.ui;

import android.view.View;

public final class AmountLimitClickListener implements View.OnClickListener {
    public final int action; // 0=Cancel, 1=Amount, 2=No Limit, 3=None, 4=Apply
    public final LimitTypeDialog fragment;

    public AmountLimitClickListener(LimitTypeDialog limitTypeDialog, int i) {
        this.action = i;
        this.fragment = limitTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.dismissDialog();
                return;
            // Choosing a type only records it and refreshes the selection. Nothing leaves the
            // dialog until Apply.
            case 1:
                LimitTypeDialog limitTypeDialog = this.fragment;
                limitTypeDialog.currentType = "Amount";
                limitTypeDialog.updateSelection();
                return;
            case 2:
                LimitTypeDialog limitTypeDialog2 = this.fragment;
                limitTypeDialog2.currentType = "No Limit";
                limitTypeDialog2.updateSelection();
                return;
            case 3:
                LimitTypeDialog limitTypeDialog3 = this.fragment;
                limitTypeDialog3.currentType = "None";
                limitTypeDialog3.updateSelection();
                return;
            // Apply hands onTypeSelected whatever currentType holds before dismissing. That is its
            // starting value if no type was picked.
            default:
                LimitTypeDialog limitTypeDialog4 = this.fragment;
                limitTypeDialog4.onTypeSelected.invoke(limitTypeDialog4.currentType);
                limitTypeDialog4.dismissDialog();
                return;
        }
    }
}
