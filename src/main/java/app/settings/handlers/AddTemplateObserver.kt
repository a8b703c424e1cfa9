/*
 * Routes values into a FragmentAddTemplate's template form, and the kind given at construction
 * picks which branch of invoke handles the untyped value. Kind 0 fills the whole form from a saved
 * TemplateData and switches it to edit mode. Kinds 1 to 4 and 8 apply a single picker choice, and
 * kind 5 loads the account list. Kinds 6 and 7 react to save and update results, kind 9 asks for
 * delete confirmation, and kind 10 and every other kind switch the income/expense toggle. Each
 * branch writes straight into the fragment's fields and binding, so a later branch overwrites what
 * an earlier one set.
 */
package app.settings.handlers

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.callbacks.ActionDispatcher
import app.databinding.FragmentAddTemplateBinding
import app.payee.ui.CallbackHandler
import app.util3.DialogFactory.showInfoDialog as showDoubleButtonDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.TemplateData
import com.pellemex.expensemanager.settings.model.UiState
import java.util.Locale
import app.util3.PreferenceStore

/**
 * Implements Function1 so an instance can be handed to anything expecting a one-argument callback;
 * kind is fixed for the instance's life, so each source needs its own instance.
 */
class AddTemplateObserver(
    private val fragment: FragmentAddTemplate,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * p1 is cast without a type check. Kinds 0 to 8 accept null and then do nothing, and a value
     * of the wrong type throws. Kind 9, kind 10 and the else branch cast to a non-null Activity,
     * so null throws there.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as TemplateData?)?.let { settingTemplateData ->
                    fragment.apply {
                        // Marks the form as editing an existing template before any field is
                        // filled.
                        isEditMode = true
                        // The template's own id is kept in categoryId, while the category's id
                        // goes into note on the next line.
                        categoryId = settingTemplateData._id
                        // If category is null, toString on the null result of the ?. chain gives
                        // the text "null", not a null value; accountId below behaves the same way.
                        note =
                            settingTemplateData.category?._id.toString()
                        transactionType =
                            settingTemplateData.type
                        currencyId =
                            settingTemplateData.currency._id
                        // templateName holds the payee's id and becomes null when the template has
                        // no payWith.
                        templateName =
                            settingTemplateData.payWith?._id
                        // paymentMethod keeps the raw code, such as CREDIT_CARD; the when below
                        // maps that code to its visible label.
                        paymentMethod =
                            settingTemplateData.paymentType
                        accountId =
                            settingTemplateData.account?._id.toString()
                        // Name, amount, note and the edit title come from the form's edit fill.
                        runOnUi(ActionDispatcher(18, this, settingTemplateData))
                        // Fills the form only while the fragment's activity is still alive
                        runOnUi {
                            // Every widget write below happens inside runOnUi, after the id fields
                            // above are already set.
                            requireBinding().apply {
                                // tvAccount shows the category title and tvMostUsed the account
                                // title, the same views that kinds 4 and 2 later overwrite.
                                tvPayWith.text = settingTemplateData.payWith?.name
                                tvAccount.text = settingTemplateData.category?.title
                                tvMostUsed.text = settingTemplateData.account?.title
                                tvCurrency.text = settingTemplateData.currency.currency
                                // The day of month is widened to Long and stored as the view's
                                // tag; the empty lambda means nothing else happens once it is set.
                                dpIDate.setDate(settingTemplateData.dateOfMonth.toLong()) {}
                                // iCount is shown as plain text, so the field holds its decimal
                                // form, for example "3".
                                etAddMaxTime.setText(settingTemplateData.iCount.toString())
                                // A null note leaves the field empty.
                                edtNote.setText(settingTemplateData.note ?: "")
                                // Maps the stored code to a label. Any code not listed, null
                                // included, shows Bank Transfer, and the listed codes are the form
                                // that kind 1 produces.
                                when (settingTemplateData.paymentType) {
                                    "CASH" -> {
                                        tvPaymentMethod.text = "Cash"
                                    }

                                    "CREDIT_CARD" -> {
                                        tvPaymentMethod.text = "Credit Card"
                                    }

                                    "DEBIT_CARD" -> {
                                        tvPaymentMethod.text = "Debit Card"
                                    }

                                    "UPI" -> {
                                        tvPaymentMethod.text = "UPI"
                                    }

                                    else -> {
                                        tvPaymentMethod.text = "Bank Transfer"
                                    }
                                }
                                // Only "INCOME" highlights the income button. Any other type, null
                                // included, highlights expense, the same styling that kind 10 and
                                // the else branch apply.
                                when (settingTemplateData.type) {
                                    "INCOME" -> {
                                        // The nested runOnUi also holds the styling to the
                                        // activity check; requireActivity throws if the fragment
                                        // is no longer attached.
                                        runOnUi {
                                            // rounded_with_bg with white text marks the selected
                                            // button, and rounded_with_no_bg with splitBlack marks
                                            // the other one.
                                            btnIncome.background =
                                                ContextCompat.getDrawable(
                                                    requireActivity(),
                                                    R.drawable.rounded_with_bg
                                                )
                                            btnExpense.background =
                                                ContextCompat.getDrawable(
                                                    requireActivity(),
                                                    R.drawable.rounded_with_no_bg
                                                )
                                            btnIncome.setTextColor(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.white
                                                )
                                            )
                                            btnExpense.setTextColor(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.splitBlack
                                                )
                                            )
                                        }
                                    }

                                    else -> {
                                        runOnUi {
                                            btnIncome.background =
                                                ContextCompat.getDrawable(
                                                    requireActivity(),
                                                    R.drawable.rounded_with_no_bg
                                                )
                                            btnExpense.background =
                                                ContextCompat.getDrawable(
                                                    requireActivity(),
                                                    R.drawable.rounded_with_bg
                                                )
                                            btnIncome.setTextColor(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.splitBlack
                                                )
                                            )
                                            btnExpense.setTextColor(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.white
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Turns the picked label into a code. "Credit Card" is uppercased with Locale.ROOT to
            // "CREDIT CARD", so device locale cannot change the letters. Spaces then become
            // underscores, giving "CREDIT_CARD". The view keeps the original label.
            1 -> {
                (p1 as String?)?.let { settingTemplateData ->
                    val paymentMethod = settingTemplateData.uppercase(Locale.ROOT)
                    val method: String = paymentMethod.replace(" ", "_")
                    fragment.apply {
                        // this. is needed because the local val of the same name shadows the
                        // fragment's property inside apply.
                        this.paymentMethod = method
                        requireBinding().tvPaymentMethod.text =
                            settingTemplateData
                    }
                }
            }

            // Picking an account also takes the currency from that account, replacing any earlier
            // currency choice.
            2 -> {
                (p1 as AccountListData?)?.let { settingTemplateData ->
                    fragment.apply {
                        accountId = settingTemplateData._id
                        currencyId =
                            settingTemplateData.currency._id
                        // tvMostUsed shows the account title and tvCurrency its currency text, the
                        // same views that kind 0 fills.
                        requireBinding().tvMostUsed.text =
                            settingTemplateData.title
                        requireBinding().tvCurrency.text =
                            settingTemplateData.currency.currency
                    }
                }
            }

            // Kinds 3 and 4 both write note and tvAccount, one from a most-used entry and one from
            // a category, so whichever arrives last wins.
            3 -> {
                (p1 as MostUsed?)?.let { settingTemplateData ->
                    fragment.apply {
                        note = settingTemplateData._id.toString()
                        requireBinding().tvAccount.text =
                            settingTemplateData.title
                    }
                }
            }

            4 -> {
                (p1 as SettingCategoryList?)?.let { settingTemplateData ->
                    fragment.apply {
                        note = settingTemplateData._id.toString()
                        requireBinding().tvAccount.text =
                            settingTemplateData.title
                    }
                }
            }

            // An empty list shows the no-account hint and hides bottomSheetDialog; any other list
            // removes that hint and shows the sheet.
            5 -> {
                (p1 as List<AccountListData>?)?.let { list ->
                    fragment.apply {
                        if (list.isEmpty()){
                            requireBinding().tvMostUsed2.hint =
                                getString(R.string.no_account_found)
                            requireBinding().bottomSheetDialog.visibility =
                                View.GONE
                        }else{
                            requireBinding().tvMostUsed2.hint =
                                ""
                            requireBinding().bottomSheetDialog.visibility =
                                View.VISIBLE
                        }
                        // accountList is replaced even when the list is empty. The adapter is
                        // cleared before refilling, so no rows from an earlier load remain.
                        accountList = list
                        categoryAdapter?.apply {
                            clearItems()
                            addItems(list)
                        }
                        // selectedLabels is reset to null after each account list load.
                        repository.selectedLabels.postValue(null)
                    }
                }
            }

            // Handles the save result. Loading shows the progress dialog. Success always closes
            // the dialog but leaves the screen only when the response's success flag is true.
            // Error shows either the connection dialog or the message.
            6 -> {
                (p1 as UiState<*>?)?.let { settingTemplateData ->
                    fragment.apply {
                        when (settingTemplateData) {
                            is UiState.Loading -> showDialog()

                            is UiState.Success -> {
                                val data =
                                    settingTemplateData.data as SettingApiResponse<*>?
                                if (data?.success == true) {
                                    // With CreatedAccountListTemplate the form navigates to
                                    // templateFragment and passes the same accountType along; any
                                    // other value goes back through the fragment's back-press
                                    // callback.
                                    if (accountType == "CreatedAccountListTemplate") {
                                        findNavController().navigate(
                                            R.id.templateFragment,
                                            bundleOf(
                                                "accountType" to accountType
                                            ),
                                            null
                                        )
                                    } else {
                                        backPressedCallback.handleOnBackPressed()
                                    }
                                    // The stored addTemplatePaymentType is removed only after a
                                    // successful save, so a failed save keeps it.
                                    preferenceStore.apply {
                                        PreferenceStore.removeValue(preferences, "addTemplatePaymentType")
                                    }
                                }
                                dismissDialog()
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                // An exact match with the connection string shows the connection
                                // dialog; any other text is shown once as an error.
                                if (settingTemplateData.message == getString(R.string.check_internet_connection)) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(settingTemplateData.message)
                                }
                            }
                        }
                        // Posting null after each state means an observer that attaches again
                        // receives null, which the ?.let above skips, instead of the same result
                        // again.
                        repository.addTemplateLiveData.postValue(null)
                    }
                }
            }

            // Handles the update result in the same way as kind 6, except that a success always
            // pops the screen.
            7 -> {
                (p1 as UiState<*>?)?.let { settingTemplateData ->
                    fragment.apply {
                        when (settingTemplateData) {
                            is UiState.Loading -> showDialog()

                            is UiState.Success -> {
                                dismissDialog()
                                // isLoaded picks the message: true reports a delete and false an
                                // update, and both go through showErrorOnce.
                                if (fragment.isLoaded){
                                    showErrorOnce("Template delete successfully")
                                }else{
                                    showErrorOnce("Template update successfully")
                                }

                                preferenceStore.apply {
                                    // commit writes the removal synchronously, before the screen
                                    // is popped on the next line.
                                    sharedPreferences.edit().remove("addTemplatePaymentType").commit()
                                }
                                findNavController().popBackStack()
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                if (settingTemplateData.message == getString(R.string.check_internet_connection)) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(settingTemplateData.message)
                                }
                            }
                        }
                        // Same reset as in kind 6, so the update result is not delivered twice.
                        repository.updateTemplateLiveData.postValue(null)
                    }
                }
            }

            // A picked payee sets templateName to its id and shows its name.
            8 -> {
                (p1 as Payee?)?.let { settingTemplateData ->
                    fragment.apply {
                        templateName = settingTemplateData._id
                        requireBinding().tvPayWith.text =
                            settingTemplateData.name
                    }
                }
            }

            // p1 must be a non-null Activity, used as the dialog's context. The dialog gets a
            // CallbackHandler built with this fragment and kind 10.
            9 -> {
                (p1 as Activity).run {
                    showDoubleButtonDialog(
                        context = this,
                        title = getString(R.string.are_you_sure_delete),
                        subTitle = getString(R.string.template_description),
                        function = CallbackHandler(fragment, 10)
                    )
                }
            }

            // Selects income. It sets transactionType and restyles both buttons, using the passed
            // Activity as context instead of requireActivity.
            10 -> {
                (p1 as Activity).run {
                    fragment.apply {
                        transactionType = "INCOME"
                        requireBinding().apply {
                            btnIncome.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    this@run,
                                    R.drawable.rounded_with_bg
                                )
                            )
                            btnExpense.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    this@run,
                                    R.drawable.rounded_with_no_bg
                                )
                            )
                            btnIncome.setTextColor(
                                ContextCompat.getColor(
                                    this@run,
                                    R.color.white
                                )
                            )
                            btnExpense.setTextColor(
                                ContextCompat.getColor(
                                    this@run,
                                    R.color.splitBlack
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                (p1 as Activity).run {
                    // Any kind not matched above, such as 11 or -1, selects expense, the mirror of
                    // kind 10.
                    fragment.apply {
                        transactionType = "EXPENSE"
                        requireBinding().apply {
                            btnIncome.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    this@run,
                                    R.drawable.rounded_with_no_bg
                                )
                            )
                            btnExpense.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    this@run,
                                    R.drawable.rounded_with_bg
                                )
                            )
                            btnIncome.setTextColor(
                                ContextCompat.getColor(
                                    this@run,
                                    R.color.splitBlack
                                )
                            )
                            btnExpense.setTextColor(
                                ContextCompat.getColor(
                                    this@run,
                                    R.color.white
                                )
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * The form's day field is a plain view in its layout (no date widget is bound there): it keeps the
 * day it is given as its tag, then calls onSet.
 */
private fun View.setDate(date: Long, onSet: () -> Unit) {
    // The tag holds a boxed Long, so code reading it must cast to Long; a cast to Int would throw.
    tag = date
    // onSet runs right away, on the calling thread.
    onSet()
}
