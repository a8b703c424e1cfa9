package app.account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.base.ViewBindingFragment
import app.budget.listeners.FunctionObserver
import app.databinding.AccountFormBinding
import app.dispatch.TaskRunner

/**
 * Sheet form that creates an account from a name, an account type, an opening balance and a
 * currency. The pickers it opens post their choice to the view model, and AccountFormCallback
 * copies each choice into the form: 0 currency, 1 positive balance, 2 negative balance, 3 account
 * type, 4 the save state. AccountFormClickListener handles 0 save, 1 back, 2 type, 3 balance and
 * 4 currency.
 */
class AccountFormFragment : ViewBindingFragment<AccountFormBinding>() {

    var currencyId: String? = null
    var openingBalance: Long = 0L
    // The same default account type as the other account forms.
    var accountTypeId = "6687755c44fc8cbae596ab0a"
    val backDispatcher = BackDispatcher()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountFormBinding {
        return AccountFormBinding.inflate(inflater, container, false)
    }

    override fun setupObservers() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backDispatcher)
        // The base currency is the default until a currency is picked.
        currencyId = preferenceStore.getBaseCurrencyItem()._id
        binding.txtCurrency.text = preferenceStore.getBaseCurrencyItem().currency
    }

    override fun setupViews() {
        repository.selectedCurrency.observe(viewLifecycleOwner, FunctionObserver(AccountFormCallback(this, 0)))
        repository.positiveValueLiveData.observe(viewLifecycleOwner, FunctionObserver(AccountFormCallback(this, 1)))
        repository.negativeValueLiveData.observe(viewLifecycleOwner, FunctionObserver(AccountFormCallback(this, 2)))
        repository.accountTypeLiveData.observe(viewLifecycleOwner, FunctionObserver(AccountFormCallback(this, 3)))
        repository.saveAccountLiveData.observe(viewLifecycleOwner, FunctionObserver(AccountFormCallback(this, 4)))
    }

    override fun setupListeners() {
        binding.btnSave.setOnClickListener(AccountFormClickListener(this, 0))
        binding.btnBack.setOnClickListener(AccountFormClickListener(this, 1))
        binding.txtAccountType.setOnClickListener(AccountFormClickListener(this, 2))
        binding.txtBalance.setOnClickListener(AccountFormClickListener(this, 3))
        binding.txtCurrency.setOnClickListener(AccountFormClickListener(this, 4))
        // Focuses the name field and shows the keyboard once the sheet is laid out.
        view?.postDelayed(TaskRunner(this, 7), 100)
    }

    /** Back press and the back button both close the sheet. */
    inner class BackDispatcher : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = closeScreen()

        fun navigateBack() = handleOnBackPressed()
    }
}
