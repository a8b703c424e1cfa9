package app.picker

import android.app.Activity
import app.category.CategoryListFragment
import app.handler.TransactionInfoHandler
import app.presenter.CategoryPresenter
import app.ui.transaction.TemplateListFragment
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.TemplateData

/**
 * Row callbacks of three lists; kind tells the owner. 3: a long press on a row of all
 * transactions shows the transaction's details, whose answers edit or delete it.
 * 9: a head category picked in the category picker lists its subcategories. 15: a template picked
 * in the template list is handed to the form and the list closes.
 */
class DatePickerState(val owner: Any, val kind: Int) : TransactionInfoHandler, CategoryPresenter, app.settings.TemplateSelectionHandler {

    override fun showTransaction(transaction: Transaction) {
        val fragment = owner as FragmentViewAllTransaction
        val activity: Activity = fragment.activity ?: return
        // The list's own action steps: the details dialog, then edit or a delete confirmation.
        app.payee.ui.TransactionCallback(transaction, fragment)(activity)
    }

    override fun onCategorySelected(category: SettingCategory) {
        (owner as CategoryListFragment).headCategoryId = category._id
        owner.subAdapter?.submitList(category.categories)
    }

    override fun onTemplateSelected(template: TemplateData) {
        with(owner as TemplateListFragment) {
            repository.templateLiveData.value = template
            dismiss()
        }
    }
}
