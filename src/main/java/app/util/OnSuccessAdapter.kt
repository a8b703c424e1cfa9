package app.util

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.category.CategoryListFragment
import app.payee.ui2.PayeeListFragment
import app.ui.transaction.TemplateListFragment
import com.google.android.gms.tasks.OnSuccessListener
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentPayee
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember

/**
 * A screen's pull-to-refresh, result and success callbacks; kind tells the owner. A pull reloads
 * the screen through the same set-up hook that first loaded it: 2 payees and 3 all transactions
 * (setupObservers), 12 categories, 14 payee picker and 16 templates (setupListeners). 17 is the
 * add-member screen's activity result, which joins the group again as on resume. 19 hands a
 * task's result to owner, a function.
 */
class OnSuccessAdapter(val owner: Any, val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, OnSuccessListener<Any?>, ActivityResultCallback<ActivityResult> {

    override fun onRefresh() {
        when (kind) {
            2 -> (owner as FragmentPayee).setupObservers()
            3 -> (owner as FragmentViewAllTransaction).setupObservers()
            12 -> (owner as CategoryListFragment).setupListeners()
            14 -> (owner as PayeeListFragment).setupListeners()
            else -> (owner as TemplateListFragment).setupListeners()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (owner as (Any?) -> Any?)(result)
    }

    override fun onActivityResult(result: ActivityResult) {
        with(owner as FragmentGroupAddMember) { joinGroup(inviteCode) }
    }
}
