package activitycompat

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import app.dispatch.TaskRunner
import java.util.concurrent.Executor

class ReportFullyDrawnExecutor(public val activity: ComponentActivity) :
    ViewTreeObserver.OnDrawListener, Runnable, Executor {
    var drawPending: Boolean
    val deadline: Long
    var pendingRunnable: Runnable? = null

    init {
        // Draws are watched for at most 10000 ms of uptime after construction.
        this.deadline = SystemClock.uptimeMillis() + 10000
        this.drawPending = false
    }

    public fun observeDraw(view: View) {
        // This guard keeps the draw listener from being registered twice.
        if (this.drawPending) {
            return
        }
        this.drawPending = true
        view.getViewTreeObserver().addOnDrawListener(this)
    }

    public override fun execute(runnable: Runnable) {
        // Only the latest runnable is kept; a second execute before the next draw replaces the
        // first.
        this.pendingRunnable = runnable
        val decorView: View = this.activity.getWindow().getDecorView()
        if (this.drawPending) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // On the main thread the view can be invalidated directly
                decorView.invalidate()
            } else {
                // Off the main thread the invalidation has to be posted
                decorView.postInvalidate()
            }
        } else {
            // Not observing draws yet: hand off to the next animation frame
            decorView.postOnAnimation(TaskRunner(this, 23))
        }
    }

    public override fun onDraw() {
        // The pending runnable runs inside onDraw, so it runs on the main thread.
        if (this.pendingRunnable != null) {
            this.pendingRunnable!!.run()
            this.pendingRunnable = null
            val value: FullyDrawnReporter = this.activity.fullyDrawnReporter
            val isFullyDrawnReported: Boolean
            isFullyDrawnReported = value.isFullyDrawnReported
            if (isFullyDrawnReported) {
                this.drawPending = false
                // The removal is posted because ViewTreeObserver forbids removing an
                // OnDrawListener while draw listeners are being dispatched.
                this.activity.getWindow().getDecorView().post(this)
                return
            }
        } else {
            if (SystemClock.uptimeMillis() > this.deadline) {
                // Deadline passed: stop observing draws on the next main-thread pass
                this.drawPending = false
                this.activity.getWindow().getDecorView().post(this)
            }
        }
    }

    /**
     * Removes this draw listener from the decor view.
     */
    public override fun run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this)
    }
}
