/*
 * Holds small UI jobs that other code hands over as a Runnable, each tied to the screen passed as
 * payload. Kinds 1, 2 and 8 focus a search field, raise the keyboard and clear a flag on that
 * screen. Kind 3 selects the stored label color in a list, kind 4 builds and fills the icon list,
 * and kinds 5 and 6 send the same dashboard broadcast. Kind 9 ends a pull-to-refresh, and kind 12
 * reveals a banner caption. All kinds except 5 and 6 touch views, so run() belongs on the UI
 * thread.
 */
package tasks

import app.adapters.BudgetItemAdapter
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import budget.ui.BudgetFormFragment
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment
import com.pellemex.expensemanager.settings.model.ColorItem
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.settings.fragment.FragmentSettingDashboard
import com.pellemex.expensemanager.settings.fragment.FragmentToolsWidget
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import app.databinding.AccountFilterBinding
import app.databinding.AccountFilterDialogBinding
import app.databinding.BannerBinding
import app.databinding.BudgetDetailBinding
import app.databinding.SearchBarBinding
import app.databinding.EditIconColorBinding
import app.util3.SettingsDefaults
import app.budget.ui2.BudgetDetailFragment
import app.budget.dialog.BudgetDialogFragment
import app.flow.CallbackAdapter

/**
 * Runs one of several unrelated jobs chosen by kind; any other kind throws
 * IllegalArgumentException. The payload must be the type that kind casts to, or run() throws
 * ClassCastException.
 */
class MultiTask(val payload: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val b1 = payload as BudgetFormFragment
                (b1.binding as AccountFilterBinding).searchInput.requestFocus()
                // A null activity or window makes this throw NullPointerException, so the fragment
                // must still be attached when the task runs.
                val window = b1.activity?.window!!
                // Show the keyboard through the insets controller matching the SDK level
                val controller = WindowInsetsControllerCompat(window, (b1.binding as AccountFilterBinding).searchInput)
                controller.show(WindowInsetsCompat.Type.ime())
                // The flag is cleared only after the keyboard request, so an exception above
                // leaves it set.
                b1.shouldFocus = false
            }

            2 -> {
                val b1 = payload as ConfigureAccountFragment
                (b1.requireBinding() as SearchBarBinding).searchInput.requestFocus()
                val window = b1.activity?.window!!
                // Show the keyboard through the insets controller matching the SDK level
                val controller = WindowInsetsControllerCompat(window, (b1.requireBinding() as SearchBarBinding).searchInput)
                controller.show(WindowInsetsCompat.Type.ime())
                b1.scrollPending = false
            }

            3 -> {
                val b1 = payload as FragmentCreateLabels
                // The value -1 marks no match. The first color item whose colorHex equals
                // labelName wins; for example, a match at the third item gives index 2, which
                // becomes the adapter's selected position. Each item is cast to ColorItem, so any
                // other type throws.
                var index = -1
                for ((position, colorItem) in SettingsDefaults.colorItems.withIndex()) {
                    if ((colorItem as ColorItem).colorHex == b1.labelName) {
                        index = position
                        break
                    }
                }
                // With no match, or with no labelAdapter, the selection stays as it was.
                if (index >= 0) {
                    b1.labelAdapter?.selectedPosition = index
                    b1.labelAdapter?.notifySelection(index)
                }
            }

            4 -> {
                val b1 = payload as FragmentEditIconColor
                // Each run replaces any earlier adapter with a fresh one. It is attached to
                // iconList before the icons are appended and before the item callback,
                // CallbackAdapter kind 5, is set.
                val adapter1 = BudgetItemAdapter()
                b1.iconAdapter = adapter1
                val binding2 = b1.requireBinding() as EditIconColorBinding
                binding2.iconList.adapter = b1.iconAdapter

                b1.iconAdapter?.appendData(SettingsDefaults.iconItems)
                b1.iconAdapter?.setItemCallback(CallbackAdapter(b1, 5))
            }

            5 -> {
                val b1 = payload as FragmentSettingDashboard
                // Kinds 5 and 6 send the same action from different fragments; what happens next
                // depends on which receivers are registered for it.
                b1.requireActivity().sendBroadcast(
                    Intent(
                        "UPDATE_DASHBOARD_VIEWS"
                    )
                )
            }

            6 -> {
                val b1 = payload as FragmentToolsWidget
                b1.requireActivity().sendBroadcast(
                    Intent(
                        "UPDATE_DASHBOARD_VIEWS"
                    )
                )
            }

            8 -> {
                val b1 = payload as BudgetDialogFragment
                (b1.binding as AccountFilterDialogBinding).searchInput.requestFocus()
                val window = b1.activity?.window!!
                // Show the keyboard through the insets controller matching the SDK level
                val controller = WindowInsetsControllerCompat(window, (b1.binding as AccountFilterDialogBinding).searchInput)
                controller.show(WindowInsetsCompat.Type.ime())
                b1.scrollOnStart = false
            }

            9 -> {
                val b1 = payload as BudgetDetailFragment
                (b1.requireBinding() as BudgetDetailBinding).swipeRefresh.isRefreshing = false
            }

            12 -> {
                val b1 = payload as ActivityPremium
                // The view change is skipped while the activity is finishing.
                if (!b1.isFinishing) {
                    val binding2 = b1.binding as BannerBinding
                    binding2.captionText.visibility = View.VISIBLE
                }
            }

            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
