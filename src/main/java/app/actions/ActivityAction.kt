package app.actions

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.payee.ui.AddTransactionClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew

/**
 * Work that needs the host activity, run by a screen only while that activity is alive. kind 19
 * opens the category picker of the add-transaction sheet (owner); every other kind (5 planned
 * payments, 21 configure account, 22 balance records, 23 create account, 24 account list, 25 tools
 * widget) turns the status bar white with dark icons, as the dashboard's kind 0 does.
 */
class ActivityAction(val owner: Any?, val kind: Int) : (Activity) -> Unit {

    constructor(kind: Int) : this(null, kind)

    override fun invoke(activity: Activity) {
        when (kind) {
            19 -> AddTransactionClickListener(
                owner as BottomSheetAddTransactionNew,
                AddTransactionClickListener.ACTION_SELECT_CATEGORY,
            ).onClick(null)

            else -> {
                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
            }
        }
    }
}
