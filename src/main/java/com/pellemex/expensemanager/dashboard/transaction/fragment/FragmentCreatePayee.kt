/*
 * Builds a payee form screen on an ExtendedFormBinding layout and hands its behaviour to
 * index-tagged helper objects. setupViews subscribes a PayeeStateCallback to each of three
 * view-model streams, setupClickListeners attaches a PayeeClickListener to the button and three
 * icons, and setupListeners registers the back callback and may schedule a delayed TaskRunner.
 * Each helper receives this fragment, and the integer tells its instances apart.
 */
package com.pellemex.expensemanager.dashboard.transaction.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.base.AnalyticsViewBindingFragment
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.dashboard.adapter.FragmentCallback
import app.budget.listeners.FunctionObserver
import app.databinding.ExtendedFormBinding
import app.payee.ui.PayeeClickListener
import app.payee.ui.PayeeStateCallback
import app.dispatch.TaskRunner

class FragmentCreatePayee : AnalyticsViewBindingFragment<ExtendedFormBinding>() {

    @JvmField
    var isSaving = false

    @JvmField
    var isNavigating = false

    /**
     * Defaults to true, so the delayed task is scheduled unless this is cleared before
     * setupListeners runs.
     */
    @JvmField
    var shouldFocusOnShow = true

    @JvmField
    var payeeName: String = ""

    /**
     * Built once with the fragment, so the same instance is registered whenever setupListeners
     * runs.
     */
    @JvmField
    val backCallback = FragmentCallback(this, 3)

    // The message and session-expired states the screen's callbacks show.
    fun showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    fun handleSessionExpired() = showDialogOnce()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExtendedFormBinding {
        return ExtendedFormBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        viewModel.selectedPayee.observe(viewLifecycleOwner, FunctionObserver(PayeeStateCallback(this, 0), 2))

        viewModel.iconLiveData.observe(viewLifecycleOwner, FunctionObserver(PayeeStateCallback(this, 1), 2))

        viewModel.payeeLiveData.observe(viewLifecycleOwner, FunctionObserver(PayeeStateCallback(this, 2), 2))
    }

    override fun setupClickListeners() {
        binding.button.setOnClickListener(PayeeClickListener(this, 0))

        binding.icon1.setOnClickListener(PayeeClickListener(this, 1))

        binding.icon3.setOnClickListener(PayeeClickListener(this, 2))

        binding.icon2.setOnClickListener(PayeeClickListener(this, 3))
    }

    /**
     * Passing the view as owner ties the back callback to its lifecycle. It is active only
     * while the view is started and is removed when the view is destroyed.
     */
    override fun setupListeners() {
        // Handle Android back gesture
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        if (shouldFocusOnShow) {
            // If the view is null, nothing is posted; otherwise the task runs about 100 ms later.
            view?.postDelayed(TaskRunner(this, 3), 100L)
        }
    }
}
