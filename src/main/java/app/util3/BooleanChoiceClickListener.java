/*
 * Turns a click on a dialog view into a yes/no answer. The answer is chosen by the index fixed at
 * construction, not by the clicked view. The listener passes it to the callback and then closes
 * the dialog it holds. Because the callback runs first, it sees the dialog still showing, and if
 * it throws, the dialog stays open.
 */
package app.util3;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class BooleanChoiceClickListener implements View.OnClickListener {

    public final Function1 callback;
    public final Dialog dialog;

    /**
     * Only indexes 1 and 5 report false. Indexes 0, 2, 3 and 4 report true, and so does any other
     * value, negative ones included, through the default branch. Every branch then dismisses the
     * same dialog.
     */
    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                Boolean value = Boolean.TRUE;
                this.callback.invoke(value);
                dialog.dismiss();
                return;
            case 1:
                Boolean value2 = Boolean.FALSE;
                this.callback.invoke(value2);
                dialog.dismiss();
                return;
            case 2:
                Boolean value4 = Boolean.TRUE;
                this.callback.invoke(value4);
                dialog.dismiss();
                return;
            case 3:
                Boolean value5 = Boolean.TRUE;
                this.callback.invoke(value5);
                dialog.dismiss();
                return;
            case 4:
                Boolean value6 = Boolean.TRUE;
                this.callback.invoke(value6);
                dialog.dismiss();
                return;
            case 5:
                Boolean value7 = Boolean.FALSE;
                this.callback.invoke(value7);
                dialog.dismiss();
                return;
            default:
                Boolean value3 = Boolean.TRUE;
                this.callback.invoke(value3);
                dialog.dismiss();
                return;
        }
    }

    public BooleanChoiceClickListener(Function1 callback, Dialog dialog, int index) {
        this.index = index;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * Chooses the reported value. The clicked view is never read, so one instance always gives the
     * same answer.
     */
    public final int index;
}
