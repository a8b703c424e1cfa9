package callbacks

import android.view.View
import androidx.room.RoomDatabase
import app.db.dao.SettingsCategoryDao
import app.settings.handlers.AddTemplateClickListener
import app.ui.dialogs.LabelFragmentHolder
import app.ui.transaction.TransactionFormFragment
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate

/**
 * One function object for several former lambdas; [kind] selects the body.
 * Kind 1: the add-transaction number pad's Done key closes the pad ([owner] is the sheet).
 * Kind 5: builds the DAO of a Room database ([owner]), the initializer of its lazy field.
 * Kinds 7 and 14: a tap on a label row of the template form ([owner]) opens the label picker.
 */
class DateRangeCallback<T>(private val owner: Any?, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> with((owner as BottomSheetAddTransactionNew).binding) {
            viewCustom.visibility = View.GONE
            keyboard.visibility = View.GONE
            scrollView.setOnTouchListener(null)
        } as T
        5 -> SettingsCategoryDao(owner as RoomDatabase) as T
        7 -> with(owner as TransactionFormFragment) {
            // Only one label picker at a time, as on the add-transaction sheet.
            if (childFragmentManager.findFragmentByTag("BottomSheetTransactionLabels") == null) {
                LabelFragmentHolder(accountList).show(childFragmentManager, "BottomSheetTransactionLabels")
            }
        } as T
        14 -> AddTemplateClickListener(owner as FragmentAddTemplate, 9).onClick(null) as T
        else -> throw IllegalArgumentException("kind $kind")
    }
}
