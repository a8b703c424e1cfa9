package com.pellemex.expensemanager.dashboard.transaction.fragment

import app.adapter.ExpenseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.base.AnalyticsViewBindingFragment
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import com.pellemex.expensemanager.R
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.databinding.SearchListBinding
import app.payee.ui.PayeeListCallback
import payee.PayeeListClickListener
import app.payee.ui.SearchTextWatcher
import app.util.OnSuccessAdapter
import app.viewmodel.FetchPayeesJob
import app.viewmodel.ValidateCoroutine

class FragmentPayee : AnalyticsViewBindingFragment<SearchListBinding>() {

    @JvmField
    var adapter: ExpenseListAdapter? = null

    @JvmField
    var payeeType: String = ""

    @JvmField
    val backCallback = FragmentCallback(this, 4)

    /**
     * With no arguments, or with the key missing, an empty string is stored.
     */
    override fun onStart() {
        // Marks the lifecycle call as handled, as the superclass would
        super.onStart()
        // Get payee type from arguments
        payeeType = arguments?.getString("payeeType", "") ?: ""
    }

    // The message and session-expired states the screen's callbacks show.
    fun showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    fun handleSessionExpired() = showDialogOnce()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return SearchListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Like the observer below, this one follows the view's lifecycle. It is removed when
        // the view is destroyed.
        viewModel.navigationEvents.observe(viewLifecycleOwner, FunctionObserver(PayeeListCallback(this, 0), 3))

        viewModel.colorLiveData.observe(viewLifecycleOwner, FunctionObserver(PayeeListCallback(this, 1), 3))
    }

    override fun setupObservers() {
        val payeesViewModel = viewModel
        // Both jobs are launched in the ViewModel's scope and run concurrently, without this
        // method waiting. They outlive the fragment's view and are cancelled when the ViewModel is
        // cleared.
        CoroutineLauncher.launch(payeesViewModel.viewModelScope, null, FetchPayeesJob(payeesViewModel, null), 3)
        val validationViewModel = viewModel
        CoroutineLauncher.launch(validationViewModel.viewModelScope, null, ValidateCoroutine(validationViewModel, null), 3)
    }

    override fun setupClickListeners() {
        binding.clearIcon.setOnClickListener(PayeeListClickListener(this, 0))

        binding.retryButton.setOnClickListener(PayeeListClickListener(this, 1))

        binding.searchIcon.setOnClickListener(PayeeListClickListener(this, 2))
    }

    override fun setupListeners() {
        // Handle Android back gesture
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        binding.queryInput.addTextChangedListener(SearchTextWatcher(this, 1))

        // Refresh layout
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        )
        binding.refreshLayout.setOnRefreshListener(OnSuccessAdapter(this, 2))
    }
}
