/*
 * Handles taps on the paywall: types 0, 1 and 2 select the weekly, yearly and lifetime plans, and
 * any other type starts the purchase. A selection sets selectedPlan and the button text. It gives
 * one row pair the selected drawables and the other two the unselected ones, then recolours the
 * plan labels through PlanTextColorUpdater. The purchase branch reads selectedPlan and the
 * matching product field filled by PaywallObserver.
 */
package app.paywall

import android.view.View

import com.pellemex.expensemanager.R

class PlanClickListener(private val fragment: PaywallFragment, private val type : Int) :
    View.OnClickListener {
    /**
     * Each view gets its own listener, so the type fixed in PaywallFragment decides the branch on
     * every tap.
     */
    override fun onClick(view: View?) {
        when(type){
            0-> {
                // Weekly owns thirdRow and seventhRow. A free trial with a billing period value
                // switches the button to the trial text; otherwise the button shows the
                // things_to_remember string.
                fragment.selectedPlan = PlanType.WEEKLY
                val contentPanel = fragment.binding!!.contentPanel
                val hasTrial = fragment.weeklyProduct?.subscriptionOptions?.freeTrial != null
                val trialDuration = fragment.weeklyProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value

                // Update button text based on trial availability
                contentPanel.button.text = if (hasTrial && trialDuration != null) {
                    "Try for ₹0.00"
                } else {
                    fragment.getString(R.string.things_to_remember)
                }

                // Update background selections
                contentPanel.apply {
                    thirdRow.setBackgroundResource(R.drawable.selected_free_trial_background)
                    seventhRow.setBackgroundResource(R.drawable.selected_trial_bg)
                    secondRow.setBackgroundResource(R.drawable.non_selected_free_trial_background)
                    fifthRow.setBackgroundResource(R.drawable.non_selected_trial_bg)
                    firstRow.setBackgroundResource(R.drawable.non_selected_free_trial_background)
                    fourthRow.setBackgroundResource(R.drawable.non_selected_trial_bg)
                }

                // Update text colors
                val colorUpdater = PlanTextColorUpdater(contentPanel, 2)
                // Colour type 2 makes label6 white. The recolour runs only while an activity is
                // attached, the fragment is added and not detached, and the activity is not
                // finishing or destroyed. Any exception is printed and swallowed, so the button
                // and background updates above still stand.
                fragment.activity?.let { activity ->
                    if (fragment.isAdded && !fragment.isDetached) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                colorUpdater.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            1-> {
                // Yearly owns secondRow and fifthRow and uses the same trial check against
                // yearlyProduct.
                fragment.selectedPlan = PlanType.YEARLY

                val contentPanel = fragment.binding!!.contentPanel
                val hasTrial = fragment.yearlyProduct?.subscriptionOptions?.freeTrial != null
                val trialDuration = fragment.yearlyProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value

                // Update button text based on trial availability
                contentPanel.button.text = if (hasTrial && trialDuration != null) {
                    "Try for ₹0.00"
                } else {
                    fragment.getString(R.string.things_to_remember)
                }

                // Update background selections
                contentPanel.apply {
                    secondRow.setBackgroundResource(R.drawable.selected_free_trial_background)
                    fifthRow.setBackgroundResource(R.drawable.selected_trial_bg)
                    thirdRow.setBackgroundResource(R.drawable.non_selected_free_trial_background)
                    seventhRow.setBackgroundResource(R.drawable.non_selected_trial_bg)
                    firstRow.setBackgroundResource(R.drawable.non_selected_free_trial_background)
                    fourthRow.setBackgroundResource(R.drawable.non_selected_trial_bg)
                }

                // Update text colors
                val colorUpdater = PlanTextColorUpdater(contentPanel,0)
                // Colour type 0 highlights label3, under the same guards as the weekly branch.
                fragment.activity?.let { activity ->
                    if (fragment.isAdded && !fragment.isDetached) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                colorUpdater.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            2 -> {

                // Lifetime owns firstRow and fourthRow and never offers a trial, so the button
                // always shows the things_to_remember string.
                fragment.selectedPlan = PlanType.LIFETIME
                val contentPanel = fragment.binding!!.contentPanel

                // Update button text
                contentPanel.button.text = fragment.getString(R.string.things_to_remember)

                // Update background selections
                contentPanel.apply {
                    firstRow.setBackgroundResource(R.drawable.selected_free_trial_background)
                    fourthRow.setBackgroundResource(R.drawable.selected_trial_bg)
                    secondRow.setBackgroundResource(R.drawable.non_selected_free_trial_background)
                    fifthRow.setBackgroundResource(R.drawable.non_selected_trial_bg)
                    thirdRow.setBackgroundResource(R.drawable.non_selected_free_trial_background)
                    seventhRow.setBackgroundResource(R.drawable.non_selected_trial_bg)
                }

                // Update text colors
                val colorUpdater = PlanTextColorUpdater(contentPanel,1)
                // Colour type 1 highlights label1.
                fragment.activity?.let { activity ->
                    if (fragment.isAdded && !fragment.isDetached) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                colorUpdater.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else ->{

                // selectedPlan may have been set by updateTrialState rather than a tap. Pressing
                // the button without tapping a row therefore buys the plan updateTrialState chose,
                // or else WEEKLY.
                val selectedProduct = when (fragment.selectedPlan) {
                    PlanType.WEEKLY -> fragment.weeklyProduct
                    PlanType.YEARLY -> fragment.yearlyProduct
                    PlanType.LIFETIME -> fragment.lifetimeProduct
                }

                // A null product means that plan's offering has not arrived yet, so the user gets
                // an error and nothing is bought. requireActivity throws if the fragment is not
                // attached.
                selectedProduct?.let { product ->
                    fragment.repository.purchaseProduct(fragment.requireActivity(), product)
                } ?: run {
                    val message = "Please select a valid plan"
                    fragment.showErrorOnce(message)
                }

            }
        }
    }

}
