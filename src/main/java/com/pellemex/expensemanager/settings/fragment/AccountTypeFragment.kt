/*
 * Lists account types. setupListeners adds the back callback and attaches an adapter built from
 * prefs and CallbackHandler index 6. setupViews sends repository.accountTypes to
 * ObserverDispatcher index 11, and setupObservers requests the fetch whose results flow into that
 * stream.
 */
package com.pellemex.expensemanager.settings.fragment

import app.adapter.MultiViewAdapter as AccountTypeAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.AnalyticsViewBindingFragment
import app.budget.listeners.FunctionObserver as LambdaObserver
import budget.ui.MultiActionClickListener
import app.callback.CallbackHandler
import app.databinding.AccountTypeFragmentBinding
import androidx.viewbinding.ViewBinding as a_2
import app.observers.ObserverDispatcher
import app.profile.BackPressCallback

class AccountTypeFragment : AnalyticsViewBindingFragment<AccountTypeFragmentBinding>() {
    /**
     * The adapter is lateinit, so reading it before setupListeners assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountTypeAdapter: AccountTypeAdapter
    @JvmField val backCallback = BackPressCallback(this, 4)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountTypeFragmentBinding {
        return AccountTypeFragmentBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        // Scoped to viewLifecycleOwner, so the callback is dropped when the view is destroyed and
        // added afresh when the view is rebuilt.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        accountTypeAdapter = AccountTypeAdapter(
            prefs,
            CallbackHandler(this, 6)
        )

        requireBinding().recyclerView.adapter = accountTypeAdapter
    }

    override fun setupViews() {
        repository.accountTypes.observe(
            viewLifecycleOwner,
            LambdaObserver(
                ObserverDispatcher(this, 11),
                0
            )
        )
    }

    override fun setupClickListeners() {
        requireBinding().backIcon.setOnClickListener(MultiActionClickListener(this, 2))

    }

    override fun setupObservers() {
        // LiveData hands its latest value to an observer when that observer subscribes, so fetched
        // types still reach the list even if this runs before setupViews observes.
        repository.fetchAccountTypes()
    }
}
