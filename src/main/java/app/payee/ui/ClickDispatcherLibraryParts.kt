/*
 * Branches of ClickDispatcher that no app caller reaches, moved here unchanged from ClickDispatcher.kt
 * (app callers pass 2-15, 21, 24, 25, 28 and 29). Kind 1 is Play Core's in-app update
 * completeUpdate (its update service, logger and task classes exist nowhere and Play Core is not
 * served); 16-18 are Material's package-private end-icon delegates (clear text, dropdown, password
 * toggle); 20 is MaterialDatePicker's private input-mode toggle (obfuscated fields). None can compile
 * against the served libraries, so this file is kept out of the build (see README). ClickDispatcher
 * sends these kinds to its else branch now.
 */
package app.payee.ui

import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import app.endicon.ClearTextDelegate
import app.endicon.DropdownDelegate
import app.endicon.PasswordToggleDelegate
import app.playerror.UpdateException
import app.playlog.PlayLogger
import app.playupdate.UpdateService
import app.playupdate.UpdateTask
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity

class ClickDispatcherLibraryParts(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val updateManager = (target as DashboardActivity).updateManager
                if (updateManager != null) {
                    val packageName = updateManager.context.packageName
                    val service = updateManager.service
                    val connection = service.connection
                    if (connection == null) {
                        val logger = UpdateService.logger
                        // Level 6 is Log.ERROR, so the error line is written only when the
                        // PlayCore tag allows error logging.
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", -9))
                        }
                        Tasks.forException<Void>(UpdateException(-9))
                    } else {
                        UpdateService.logger.info("completeUpdate(%s)", packageName)
                        // The same source is passed twice, so one completion or failure settles
                        // the returned task.
                        val source = TaskCompletionSource<Void>()
                        val task = UpdateTask(service, source, source, packageName, 1)
                        // The inner task is wrapped and posted to the connection's handler, so the
                        // update work runs there rather than on the click thread.
                        connection.handler().post(UpdateTask(connection, source, source, task, 2))
                        source.task
                    }
                }
            }
            16 -> with(target as ClearTextDelegate) { editText?.let { it.text?.clear(); refreshState() } }
            17 -> (target as DropdownDelegate).toggle()
            18 -> with(target as PasswordToggleDelegate) {
                editText?.let {
                    // The caret is saved before the transformation changes and restored
                    // afterwards. selectionEnd is -1 when there is no selection, and then it is
                    // not restored.
                    val selectionEnd = it.selectionEnd
                    // Each click toggles between masked and plain text.
                    if (editText?.transformationMethod is PasswordTransformationMethod) editText!!.transformationMethod = null else editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (selectionEnd >= 0) editText!!.setSelection(selectionEnd)
                    refreshState()
                }
            }
            19 -> (target as CategoryListFragment).dismiss()
            20 -> with(target as com.google.android.material.datepicker.n_2) {
                T0.isEnabled = i0().d()
                R0.toggle()
                // G0 only ever alternates between 0 and 1.
                G0 = if (G0 == 1) 0 else 1
                p0(R0)
                n0()
            }
        }
    }
}
