/*
 * Shows a list of account types in a RecyclerView backed by a MultiViewAdapter built from
 * prefsStore. The repository's accountTypes stream is observed through an ObserverDispatcher,
 * fetchAccountTypes asks the repository to load the data, and the add button reports clicks
 * through a ClickDispatcher.
 */
package com.pellemex.expensemanager.account.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiViewAdapter
import app.base.AnalyticsViewBindingFragment
import app.callback.CallbackAdapter2
import app.databinding.AccountTypeBinding
import app.budget.listeners.FunctionObserver
import app.observers.ObserverDispatcher
import app.payee.ui.ClickDispatcher

class FragmentOneTimeAccountType : AnalyticsViewBindingFragment<AccountTypeBinding>() {

    /**
     * Set only in setupListeners. Because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountTypeAdapter: MultiViewAdapter

    override fun setupViews() {
        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        repository.accountTypes.observe(viewLifecycleOwner, FunctionObserver(ObserverDispatcher(this, 2)))
    }

    override fun setupObservers() {
        this.repository.fetchAccountTypes()
    }

    override fun setupListeners() {
        this.accountTypeAdapter = MultiViewAdapter(
            prefsStore,
            CallbackAdapter2(this, 2)
        )
        requireBinding().recyclerView.adapter = accountTypeAdapter
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AccountTypeBinding {
        return AccountTypeBinding.inflate(inflater, container, false)
    }

    override fun setupClickListeners() {
        requireBinding().addButton.setOnClickListener(ClickDispatcher(this, 24))
    }
}
