/*
 * Wraps a global-layout listener so that it fires only once: on the first layout pass it
 * unregisters itself, then forwards the call.
 */
package app.util3;

import android.view.ViewTreeObserver;

public final class SelfRemovingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ViewTreeObserver observer;
    @Override
    public void onGlobalLayout() {
        // Removal comes first, so the wrapper is gone even if the delegate throws or triggers
        // another layout.
        observer.removeOnGlobalLayoutListener(this);
        delegate.onGlobalLayout();
    }

    public final ViewTreeObserver.OnGlobalLayoutListener delegate;

    public SelfRemovingLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener delegate) {
        this.observer = observer;
        this.delegate = delegate;
    }
}
