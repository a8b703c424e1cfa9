/*
 * Lets the user configure a one-time account. Five repository streams (currency, the two signed
 * amounts, account type and the save result) are each observed through their own
 * OneTimeAccountStateObserver. Five views send clicks to OneTimeAccountClickListener instances. On
 * setup the code field is filled from the base currency item and a back-press callback is
 * registered. The public fields are reachable from the observers and listeners, since each of them
 * is handed this fragment.
 */
package com.pellemex.expensemanager.account.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.account.onetime.OneTimeAccountClickListener
import app.account.onetime.OneTimeAccountStateObserver
import app.base.AnalyticsViewBindingFragment
import app.databinding.ConfigureAccountBinding
import app.quaviria.listeners.BackPressCallback
import app.budget.listeners.FunctionObserver

class FragmentOneTimeConfigureAccount : AnalyticsViewBindingFragment<ConfigureAccountBinding>() {

    /**
     * Starts empty, and setupListeners overwrites it with the base currency item's _id.
     */
    var accountId: String = ""
    /**
     * Created once per fragment instance. setupListeners adds this same instance to the dispatcher
     * for each new view lifecycle.
     */
    val accountObserver = BackPressCallback(this, 24)

    /**
     * This class never writes selectedCode or accountRowId itself, so they stay an empty string
     * and 0 unless code outside this class assigns them.
     */
    var selectedCode: String = ""
    var accountRowId: Long = 0L

    override fun setupViews() {
        // Each picker's stream gets its own OneTimeAccountStateObserver, told apart by the second
        // argument: 1 the currency sheet, 2 and 3 the balance screen's signed amounts, 4 the type
        // list; the save state (updateAccount) uses 0.
        repository.selectedCurrency.observe(
            viewLifecycleOwner, FunctionObserver(OneTimeAccountStateObserver(this, 1), 27)
        )
        repository.positiveValueLiveData.observe(
            viewLifecycleOwner, FunctionObserver(OneTimeAccountStateObserver(this, 2), 27)
        )
        repository.negativeValueLiveData.observe(
            viewLifecycleOwner, FunctionObserver(OneTimeAccountStateObserver(this, 3), 27)
        )
        repository.selectedAccountType.observe(
            viewLifecycleOwner, FunctionObserver(OneTimeAccountStateObserver(this, 4), 27)
        )
        repository.saveAccountLiveData.observe(
            viewLifecycleOwner, FunctionObserver(
                OneTimeAccountStateObserver(this, 0), 27
            )
        )
    }

    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            accountObserver
        )
        val accountData = requireBinding()

        // The code field and accountId are both read from getBaseCurrencyItem, so they start out
        // describing the same currency. Any later change to either one is left to the listeners
        // and observers.
        accountData.codeInput.setText(prefsStore.getBaseCurrencyItem().code)
        accountId = prefsStore.getBaseCurrencyItem()._id
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ConfigureAccountBinding {
        return ConfigureAccountBinding.inflate(inflater, container, false)
    }

    override fun setupClickListeners() {
        // The second argument tells the listeners apart: 0 cancel, 1 save, 2 the code field, 3 the
        // type button, 4 the remaining button.
        with(requireBinding()) {
            cancelButton.setOnClickListener(OneTimeAccountClickListener(this@FragmentOneTimeConfigureAccount, 0))
            saveButton.setOnClickListener(OneTimeAccountClickListener(this@FragmentOneTimeConfigureAccount, 1))
            codeInput.setOnClickListener(OneTimeAccountClickListener(this@FragmentOneTimeConfigureAccount, 2))
            typeButton.setOnClickListener(OneTimeAccountClickListener(this@FragmentOneTimeConfigureAccount, 3))
            button.setOnClickListener(OneTimeAccountClickListener(this@FragmentOneTimeConfigureAccount, 4))
        }
    }

}
