/*
 * Adapts one class to three unrelated callbacks: a window-insets listener, a completion listener
 * for a task and a success continuation. The constructor's kind affects only the insets path. That
 * path pads the view and either consumes the insets or forwards them. The completion path logs the
 * string result or the failure, and the continuation ignores its input and returns an already
 * completed task.
 */
package app.dashboard.handlers

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ActionRouter(val kind: Int) : OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>,
    SuccessContinuation<FetchResponse, Void?> {

    /**
     * Only kind 0 consumes the insets. Every other value, negatives included, pads the view and
     * returns the insets unchanged so later listeners still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        0 -> {
            // Pad the view by the insets of type mask 16 and consume them
            val ins = insets.getInsets(16)
            view.setPadding(ins.left, ins.top, ins.right, ins.bottom)
            WindowInsetsCompat.CONSUMED
        }
        else -> {
            // Pad the view by the insets of type mask 519 and pass them on
            val ins = insets.getInsets(519)
            view.setPadding(ins.left, ins.top, ins.right, ins.bottom)
            insets
        }
    }

    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            Log.w("onRequestPermissionsResult", "Fetching FCM registration token failed", task.getException())
            return
        }
        // The cast assumes a successful task always carries a String, so any other result type
        // throws here.
        val token: String = task.result as String
        Log.d("onRequestPermissionsResult", token)
    }

    @Throws(Exception::class)
    override fun then(result: FetchResponse?): Task<Void?> {
        return Tasks.forResult(null)
    }
}
