/*
 * Maps a click on a dialog button to a boolean for a callback, then dismisses the dialog that
 * raised the click.
 */
package app.util3;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class BooleanDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The button argument i is ignored; the answer depends only on the index given at
     * construction. Index 1 gives false, and 0 or any other value gives true. The callback runs
     * before the dismiss.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch(this.index) {
            case 0:
                Boolean value = Boolean.TRUE;
                this.callback.invoke(value);
                dialogInterface.dismiss();
                break;
            case 1:
                Boolean value2 = Boolean.FALSE;
                this.callback.invoke(value2);
                dialogInterface.dismiss();
                break;
            default:
                Boolean value3 = Boolean.TRUE;
                this.callback.invoke(value3);
                dialogInterface.dismiss();
        }
    }

    public final Function1 callback;
    public final int index;

    public BooleanDialogClickListener(Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }
}
