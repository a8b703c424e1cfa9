/*
 * Packs many unrelated callbacks into one function object, with kind deciding both the cast of
 * target and how the argument is read. Confirmation kinds take a Boolean and act only on true,
 * usually by starting a view-model continuation through CoroutineLauncher in that view model's
 * scope with a final argument of 3. Item kinds post the chosen item to a LiveData and then open
 * the next screen. Kinds 13 and above take a String and ignore empty ones. A kind paired with the
 * wrong target or argument type fails with ClassCastException at the cast.
 */
package app.payee.ui

import androidx.lifecycle.viewModelScope
import app.adapters.SettingsListAdapter
import androidx.core.os.bundleOf
import app.category.CategoryPickerSheet
import app.category.ImageEditorFragment
import app.coroutines.CoroutineLauncher
import androidx.navigation.fragment.NavHostFragment
import app.auth.data.logOutTask
import app.settings.listener.CategoryClickListener
import app.ui.dialogs.ColorPickerDialogFragment
import app.viewmodel.CreatePeldeViaContinuation
import app.viewmodel.FetchGroupContinuation
import app.viewmodel.PayeeActionContinuation
import app.viewmodel.SettingActionContinuation
import app.viewmodel.SettingUpdateCoroutine
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentCreatePayee
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction
import com.pellemex.expensemanager.profile.ActivityProfile
import com.pellemex.expensemanager.settings.fragment.ConfigureAccountFragment
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryEdit
import com.pellemex.expensemanager.settings.fragment.FragmentLabels
import com.pellemex.expensemanager.settings.model.ColorItem
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo

/**
 * The creator must match kind with a target of the type that branch casts to; nothing checks this
 * earlier.
 */
class CallbackHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // A false confirmation does nothing; true asks the sheet's view model to delete using
            // transferAccountId.
            0 -> if (arg as Boolean) with(target as BottomSheetAddTransactionNew) { viewModel.deleteTransaction(transferAccountId) }
            1 -> if (arg as Boolean) (target as FragmentCreatePayee).apply {
                // isNavigating is set before the coroutine is launched, so it is already true when
                // the payee action runs.
                isNavigating = true
                val model = viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, PayeeActionContinuation(model, arrayOf(payeeName), null), 3)
            }
            2 -> {
                val item = arg as SettingCategoryList
                with(target as ImageEditorFragment) {
                    // postValue hands the item to the main thread later, so the picker sheet may
                    // open before observers see the new value.
                    viewModel.categoryLiveData.postValue(item)
                    CategoryPickerSheet(true, null).show(parentFragmentManager, "BottomSheetTransactionAddSubCategory")
                    // The picker is shown before dismissCallback runs, so it is already added when
                    // this fragment's callback fires.
                    dismissCallback.invoke()
                }
            }
            3 -> {
                val colorHex = (arg as ColorItem).colorHex
                (target as ColorPickerDialogFragment).selectedColorHex = colorHex
            }
            4 -> {
                val error = arg as Throwable
                // This kind always throws, using target as the database name and keeping the
                // received error as the cause.
                throw IllegalStateException("Unable to open database '${target as String}'. Was a proper path / name used in Room's database builder?", error)
            }
            5 -> if (arg as Boolean) with(target as FragmentQuaviRia) {
                // Progress is shown before the group fetch is launched.
                showProgress()
                val model = viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, FetchGroupContinuation(model, null), 3)
            }
            6 -> if (arg as Boolean) (target as ActivityPeldeViaAddTransaction).let {
                val model = it.viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, CreatePeldeViaContinuation(model, it.peldeViaId, null), 3)
            }
            7 -> if (arg as Boolean) (target as ActivityProfile).let {
                val model = it.repository
                // logOutTask is wrapped in a lambda, so it runs inside the launched coroutine
                // rather than at this call.
                CoroutineLauncher.launch(model.viewModelScope, null, { logOutTask(model) }, 3)
            }
            8 -> {
                val list = arg as SettingCategoryList
                ((target as SettingsListAdapter).callback as CategoryClickListener).onCategoryClick(list)
            }
            9 -> if (arg as Boolean) (target as ConfigureAccountFragment).let {
                val model = it.viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, SettingUpdateCoroutine(model, it.accountId, null), 3)
            }
            10 -> if (arg as Boolean) (target as FragmentAddTemplate).let {
                // isLoaded is set before the template action is launched.
                it.isLoaded = true
                val model = it.viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, SettingActionContinuation(model, it.categoryId, null), 3)
            }
            11 -> {
                val item = arg as SettingCategoryList
                with(target as FragmentCategoryEdit) {
                    viewModel.categoryLiveData.postValue(item)
                    // The edit screen receives isEdit = true in its arguments and reads the
                    // category through the shared LiveData.
                    NavHostFragment.findNavController(this).navigate(R.id.action_categoryEdit_to_editTemplate, bundleOf(Pair("isEdit", true)), null)
                }
            }
            12 -> {
                val item = arg as LabelItem
                with(target as FragmentLabels) {
                    viewModel.labelLiveData.postValue(item)
                    // No arguments are passed, so the label reaches the add screen only through
                    // labelLiveData.
                    NavHostFragment.findNavController(this).navigate(R.id.action_labels_to_add, null, null)
                }
            }
            // Kinds 13 to 15 go to the three premium activities; every other kind not matched
            // above goes to the dashboard, with an empty code ignored in each case.
            13 -> if ((arg as String).isNotEmpty()) (target as ActivityPremium).viewModel.processCode(arg)
            14 -> if ((arg as String).isNotEmpty()) (target as ActivityPremiumOne).viewModel.processCode(arg)
            15 -> if ((arg as String).isNotEmpty()) (target as ActivityPremiumTwo).viewModel.processCode(arg)
            else -> if ((arg as String).isNotEmpty()) (target as FragmentDashboard).viewModel.processCode(arg)
        }
    }
}
