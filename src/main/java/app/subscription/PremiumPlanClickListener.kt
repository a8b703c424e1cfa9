/*
 * Handles clicks on the premium screen, with the action code choosing the behavior: 0 skips
 * through the back-press callback, 1 to 3 select the weekly, yearly or lifetime plan and restyle
 * the header, 4 buys the selected plan, and any other code opens an input dialog. Codes 1 to 3
 * write activity.selectedPlan and code 4 reads it, so a purchase follows the last plan card tapped
 * here. The products bought are the ones PremiumStateHandler stores on the activity once loaded,
 * and they are null until then.
 */
package app.subscription

import android.view.View
import app.databinding.ContentScrollBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import androidx.core.content.ContextCompat
import app.payee.ui.CallbackHandler
import app.util3.DialogFactory
import app.paywall.PlanType as SubscriptionPlan

class PremiumPlanClickListener(
    private val activity: ActivityPremiumTwo,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val defaultIndex = ActivityPremiumTwo.DEFAULT_INDEX
        when (action) {
            0 -> {
                activity.logEvent("onSubscriptionActSkipAndroid");
                // Skip goes through the same callback as a system back press, so whatever that
                // callback does on leaving the screen also happens here.
                activity.backPressCallback.handleOnBackPressed()
            }
            1 -> {
                // Each plan owns a pair of rows and one label: weekly uses thirdRow, seventhRow
                // and label6, yearly uses secondRow, fifthRow and label3, and lifetime uses
                // firstRow, fourthRow and label1. The chosen pair gets bg_rounded_card and
                // bg_rounded_card_2, and its label gets the selection colour. The other two pairs
                // go back to the empty and card_3 backgrounds with the title colour. Every branch
                // must set all six rows and three labels, or the previous selection stays
                // highlighted.
                activity.selectedPlan = SubscriptionPlan.WEEKLY
                // If fallbackProduct has not loaded yet, the safe calls give false and null, so
                // the button shows the continue text.
                val hasFreeTrial: Boolean = activity.fallbackProduct?.subscriptionOptions?.freeTrial != null;
                val period: Int? = activity.fallbackProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value;
                // The free-trial label is only shown when the product offers a trial with a known period
                (activity.binding!! as ContentScrollBinding).header.button.text = if (hasFreeTrial && period != null) "Try for ₹0.00" else activity.getString(R.string.continue_text);
                (activity.binding!! as ContentScrollBinding).header.thirdRow.setBackgroundResource(R.drawable.bg_rounded_card)
                (activity.binding!! as ContentScrollBinding).header.seventhRow.setBackgroundResource(R.drawable.bg_rounded_card_2)
                (activity.binding!! as ContentScrollBinding).header.secondRow.setBackgroundResource(R.drawable.bg_rounded_empty_card)
                (activity.binding!! as ContentScrollBinding).header.fifthRow.setBackgroundResource(R.drawable.bg_rounded_card_3)
                (activity.binding!! as ContentScrollBinding).header.firstRow.setBackgroundResource(R.drawable.bg_rounded_empty_card)
                (activity.binding!! as ContentScrollBinding).header.fourthRow.setBackgroundResource(R.drawable.bg_rounded_card_3)
                (activity.binding!! as ContentScrollBinding).header.label6.setTextColor(ContextCompat.getColor(activity, R.color.selection_view_color));
                (activity.binding!! as ContentScrollBinding).header.label3.setTextColor(ContextCompat.getColor(activity, R.color.title_color));
                (activity.binding!! as ContentScrollBinding).header.label1.setTextColor(ContextCompat.getColor(activity, R.color.title_color));
            }
            2 -> {
                activity.selectedPlan = SubscriptionPlan.YEARLY
                // Same trial check as the weekly branch, read from primaryProduct instead.
                val hasFreeTrial: Boolean = activity.primaryProduct?.subscriptionOptions?.freeTrial != null;
                val period: Int? = activity.primaryProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value;
                (activity.binding!! as ContentScrollBinding).header.button.text = if (hasFreeTrial && period != null) "Try for ₹0.00" else activity.getString(R.string.continue_text)
                (activity.binding!! as ContentScrollBinding).header.secondRow.setBackgroundResource(R.drawable.bg_rounded_card)
                (activity.binding!! as ContentScrollBinding).header.fifthRow.setBackgroundResource(R.drawable.bg_rounded_card_2)
                (activity.binding!! as ContentScrollBinding).header.thirdRow.setBackgroundResource(R.drawable.bg_rounded_empty_card)
                (activity.binding!! as ContentScrollBinding).header.seventhRow.setBackgroundResource(R.drawable.bg_rounded_card_3)
                (activity.binding!! as ContentScrollBinding).header.firstRow.setBackgroundResource(R.drawable.bg_rounded_empty_card)
                (activity.binding!! as ContentScrollBinding).header.fourthRow.setBackgroundResource(R.drawable.bg_rounded_card_3)
                (activity.binding!! as ContentScrollBinding).header.label3.setTextColor(ContextCompat.getColor(activity, R.color.selection_view_color));
                (activity.binding!! as ContentScrollBinding).header.label6.setTextColor(ContextCompat.getColor(activity, R.color.title_color));
                (activity.binding!! as ContentScrollBinding).header.label1.setTextColor(ContextCompat.getColor(activity, R.color.title_color));
            }
            3 -> {
                // Lifetime has no trial check, so the button shows the continue text whatever
                // products are loaded.
                activity.selectedPlan = SubscriptionPlan.LIFETIME;
                (activity.binding!! as ContentScrollBinding).header.button.text =  activity.getString(R.string.continue_text)
                (activity.binding!! as ContentScrollBinding).header.firstRow.setBackgroundResource(R.drawable.bg_rounded_card)
                (activity.binding!! as ContentScrollBinding).header.fourthRow.setBackgroundResource(R.drawable.bg_rounded_card_2)
                (activity.binding!! as ContentScrollBinding).header.secondRow.setBackgroundResource(R.drawable.bg_rounded_empty_card)
                (activity.binding!! as ContentScrollBinding).header.fifthRow.setBackgroundResource(R.drawable.bg_rounded_card_3)
                (activity.binding!! as ContentScrollBinding).header.thirdRow.setBackgroundResource(R.drawable.bg_rounded_empty_card)
                (activity.binding!! as ContentScrollBinding).header.seventhRow.setBackgroundResource(R.drawable.bg_rounded_card_3)
                (activity.binding!! as ContentScrollBinding).header.label1.setTextColor(ContextCompat.getColor(activity, R.color.selection_view_color));
                (activity.binding!! as ContentScrollBinding).header.label6.setTextColor(ContextCompat.getColor(activity, R.color.title_color));
                (activity.binding!! as ContentScrollBinding).header.label3.setTextColor(ContextCompat.getColor(activity, R.color.title_color));
            }
            4 -> {
                activity.logEvent("onSubscriptionActContinueClickAndroid");
                // The when is an expression without an else, so it must cover every plan value; a
                // new plan type needs a branch here that maps it to a product.
                val productToPurchase = when (activity.selectedPlan) {
                    SubscriptionPlan.WEEKLY -> activity.fallbackProduct
                    SubscriptionPlan.YEARLY -> activity.primaryProduct
                    SubscriptionPlan.LIFETIME -> activity.promoProduct
                }

                 // A plan whose product is still null, for example YEARLY tapped before
                 // primaryProduct is stored, shows a message instead of starting a purchase.
                 productToPurchase?.let {
                     activity.viewModel.purchase(activity, it)
                 } ?: run {
                    activity.showMessageOnce("Please select a valid plan")
                 }
            }

            else -> {
                // Any code other than 0 to 4 lands here, opening the input dialog with a
                // CallbackHandler built on the activity.
                DialogFactory.showInputDialog(activity, CallbackHandler(activity, 15))
            }
        }
    }
}
