/*
 * Reruns the pager height update each time the view tree finishes a global layout pass.
 */
package app.util3;

import android.view.ViewTreeObserver;

public final class HeightUpdateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        // Every value of mode runs the same update, so mode has no effect on the result.
        switch (mode) {
            case 0:
                updater.invoke();
                break;
            default:
                updater.invoke();
                break;
        }
    }

    public final PagerHeightUpdater updater;
    public final int mode;

    public HeightUpdateLayoutListener(PagerHeightUpdater updater, int mode) {
        this.mode = mode;
        this.updater = updater;
    }
}
