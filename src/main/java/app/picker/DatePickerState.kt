package app.picker

import android.app.Activity
import app.adapter.TransactionCallback
import app.category.CategoryListFragment
import app.handler.TransactionInfoHandler
import app.presenter.CategoryPresenter
import app.ui.transaction.TemplateListFragment
import app.util3.DialogFactory
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentViewAllTransaction
import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.TemplateData

/**
 * Row callbacks of three lists; kind tells the owner. 3: a long press on a row of all
 * transactions shows the transaction's details, and its edit answer opens the transaction form.
 * 9: a head category picked in the category picker lists its subcategories. 15: a template picked
 * in the template list is handed to the form and the list closes.
 */
class DatePickerState(val owner: Any, val kind: Int) : TransactionInfoHandler, CategoryPresenter, app.settings.TemplateSelectionHandler {

    override fun showTransaction(transaction: Transaction) {
        val fragment = owner as FragmentViewAllTransaction
        val activity: Activity = fragment.activity ?: return
        DialogFactory.showTransactionDialog(activity, transaction) { edit ->
            // The edit answer opens the row for editing as a tap on it does.
            val adapter = fragment.transactionAdapter
            if (edit && adapter != null) TransactionCallback(adapter, 0)(transaction)
        }
    }

    override fun onCategorySelected(category: SettingCategory) {
        (owner as CategoryListFragment).subAdapter?.submitList(category.categories)
    }

    override fun onTemplateSelected(template: TemplateData) {
        with(owner as TemplateListFragment) {
            repository.templateLiveData.value = template
            dismiss()
        }
    }
}
