/*
 * Performs one small UI action on a fragment or executor, casting payload to the type that its
 * kind expects. Kinds 3, 7 and 8 focus a text field and ask the window to show the soft keyboard
 * for it. Kind 6 wires a preview list, 10 refreshes an adapter, 28 sets up observers, and 23 runs
 * a pending runnable once. A payload of the wrong type for its kind throws ClassCastException.
 */
package app.dispatch

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.account.ui.AccountFormFragment
import activitycompat.ReportFullyDrawnExecutor
import app.adapters.BudgetItemAdapter
import app.base.AnalyticsViewBindingFragment
import app.category.ColorPickerFragment
import app.databinding.AccountFormBinding
import app.databinding.EditRowBinding
import app.databinding.ExtendedFormBinding as FragmentCreatePayeeBinding
import app.databinding.ColorPickerBinding
import app.payee.ui2.AddPayeeFragment
import app.quaviria.listeners.InviteDialogFragment
import app.util3.SettingsDefaults
import callbacks.IndexedCallback
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentCreatePayee

// Runs one of several small tasks; kind selects which one, payload is its target.
class TaskRunner(
    val payload: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Only kinds 3, 6, 7, 8, 10, 23 and 28 are handled, and the numbers are not contiguous.
        when (kind) {
            3 -> {
                (payload as FragmentCreatePayee).run {
                    (this.requireBinding() as FragmentCreatePayeeBinding).input4.requestFocus()
                    val activity: Activity? = this.activity
                    // The fragment must still be attached, because a null activity makes the !!
                    // throw NullPointerException before the keyboard is requested.
                    val window = activity?.window!!
                    val x = (this.requireBinding() as FragmentCreatePayeeBinding).input4
                    // WindowInsetsControllerCompat picks the controller for the SDK level (35+, 30+, 26+ or older).
                    val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, x)
                    // Focus is requested first, so the IME targets input4, which is the same view
                    // passed to the controller.
                    windowInsetsControllerCompat.show(WindowInsetsCompat.Type.ime())
                    // Only kind 3 clears this flag, and it does so only after the show request has
                    // been issued.
                    shouldFocusOnShow = false
                }
            }
            6 -> {
                (payload as ColorPickerFragment).run {
                    // Each run of this kind replaces any earlier adapter, so running it twice
                    // rebinds the recycler to a fresh list.
                    previewAdapter = BudgetItemAdapter()
                    (binding!! as ColorPickerBinding).previewRecycler.adapter = previewAdapter
                    previewAdapter?.submitList(SettingsDefaults.iconItems)
                    // The listener is attached after submitList, through the same nullable field
                    // that was assigned two lines up.
                    previewAdapter?.iconListener = IndexedCallback(this, 12)
                }
            }
            // These are the same steps as kind 3, but they target inputField and leave no flag
            // changed.
            7 -> {
                (payload as AccountFormFragment).run {
                    (binding!! as AccountFormBinding).inputField.requestFocus()
                    val activity: Activity? = this.activity
                    val window = activity?.window!!
                    val x = (binding!! as AccountFormBinding).inputField
                    // WindowInsetsControllerCompat picks the controller for the SDK level (35+, 30+, 26+ or older).
                    val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, x)
                    windowInsetsControllerCompat.show(WindowInsetsCompat.Type.ime())
                }
            }
            // These are the same steps again, for input4 of EditRowBinding.
            8 -> {
                (payload as AddPayeeFragment).run {
                    (binding!! as EditRowBinding).input4.requestFocus()
                    val activity: Activity? = this.activity
                    val window = activity?.window!!
                    val x = (binding!! as EditRowBinding).input4
                    // WindowInsetsControllerCompat picks the controller for the SDK level (35+, 30+, 26+ or older).
                    val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, x)
                    windowInsetsControllerCompat.show(WindowInsetsCompat.Type.ime())
                }
            }
            10 -> {
                (payload as InviteDialogFragment).run {
                    // With a null adapter this line does nothing and raises no error.
                    adapter?.refresh()
                }
            }
            23 -> {
                (payload as ReportFullyDrawnExecutor).run {
                    // Copying the field to a local makes the null check and the call use one
                    // value. The field is cleared only after r.run() returns, so if that call
                    // throws, the runnable stays pending.
                    val r: Runnable? = this.pendingRunnable
                    if (r != null) {
                        r.run()
                        this.pendingRunnable = null
                    }
                }
            }
            28 -> {
                (payload as AnalyticsViewBindingFragment<*>).setupObservers()
            }
            else -> {
                // Any unlisted kind, for example 4, ends here.
                throw IllegalArgumentException("Unknown kind: $kind")
            }
        }
    }
}
