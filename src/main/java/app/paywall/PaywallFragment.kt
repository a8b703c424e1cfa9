/*
 * Shows a bottom-sheet paywall for weekly, yearly and lifetime plans. setupViews subscribes
 * PaywallObserver types 0 to 4 to the repository's account, product and purchase-result LiveData,
 * and setupListeners requests the offerings; the observers fill the three product fields. Row taps
 * through PlanClickListener set selectedPlan and the row styling, and the button buys the product
 * that matches selectedPlan. updateTrialState may also move selectedPlan to a plan that has a free
 * trial.
 */
package app.paywall

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pellemex.expensemanager.R
import app.base.ViewBindingFragment
import app.budget.filter.BackPressCallback
import app.databinding.SimpleHostBinding
import app.budget.listeners.FunctionObserver

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.revenuecat.purchases.models.StoreProduct

class PaywallFragment : ViewBindingFragment<SimpleHostBinding>() {

    /**
     * Stays null until its LiveData delivers a product; buying a plan whose product is still null
     * shows an error instead.
     */
    var weeklyProduct: StoreProduct? = null
    var yearlyProduct: StoreProduct? = null
    var lifetimeProduct: StoreProduct? = null
    val backPressedCallback = BackPressCallback(this,2)
    /**
     * Defaults to WEEKLY; row clicks and updateTrialState change it, and both the purchase button
     * and the success attributes read it.
     */
    var selectedPlan = PlanType.WEEKLY

    override fun setupClickListeners() {
        binding!!.contentPanel.thirdRow.setOnClickListener(PlanClickListener(this,0))
        binding!!.contentPanel.secondRow.setOnClickListener(PlanClickListener(this,1))
        binding!!.contentPanel.firstRow.setOnClickListener(PlanClickListener(this,2))
        binding!!.contentPanel.button.setOnClickListener(PlanClickListener(this,3))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleHostBinding {
       val binding =  SimpleHostBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.MyButtonSheetDialogTheme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = true
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun setupObservers() {

       // Passing the fragment as LifecycleOwner ties the callback to its lifecycle; with no
       // activity attached, nothing is registered.
       activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        binding!!.contentPanel.label8.isSelected = true
        binding!!.contentPanel.label5.isSelected = true
        binding!!.contentPanel.label2.isSelected = true
    }

    override fun setupListeners() {

                    repository.loadOfferings()

    }

    override fun setupViews() {

        repository.accountsLiveData.observe(viewLifecycleOwner,FunctionObserver( PaywallObserver(this, 0), 23))
        repository.weeklyProductLiveData.observe(viewLifecycleOwner,FunctionObserver( PaywallObserver(this, 1),23))
        repository.yearlyProductLiveData.observe(viewLifecycleOwner,FunctionObserver(PaywallObserver(this, 2),23))
        repository.lifetimeProductLiveData.observe(viewLifecycleOwner,FunctionObserver(PaywallObserver(this, 3),23))
        repository.purchaseResultLiveData.observe(viewLifecycleOwner,FunctionObserver( PaywallObserver(this, 4),23))
    }

    /**
     * Runs after each weekly or yearly product arrives. Example: yearly has no free trial and
     * weekly has one whose billing period value is 3, so selectedPlan becomes WEEKLY and the
     * button shows the trial text. If neither has a trial, selectedPlan and the button text are
     * left as they were.
     */
    fun updateTrialState() {

        val yearlyTrialAvailable = yearlyProduct?.subscriptionOptions?.freeTrial
        val weeklyTrialAvailable = weeklyProduct?.subscriptionOptions?.freeTrial
        var trialDuration: Int? = null

        // The yearly trial takes precedence over the weekly one
        val hasTrial = if (yearlyTrialAvailable != null) {
            trialDuration = yearlyProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value
            selectedPlan = PlanType.YEARLY
            yearlyTrialAvailable != null

        } else if (weeklyTrialAvailable != null) {
            trialDuration = weeklyProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value
            selectedPlan = PlanType.WEEKLY
            weeklyTrialAvailable != null
        } else {
            false
        }

        // Update UI based on trial availability
        if (hasTrial && trialDuration != null) {
            binding!!.contentPanel.button.text = "Try for ₹0.00"
        }
    }

}
