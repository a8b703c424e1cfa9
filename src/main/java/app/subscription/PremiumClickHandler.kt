package app.subscription

import android.view.View
import app.paywall.PlanType
import app.payee.ui.CallbackHandler
import app.util3.DialogFactory
import com.pellemex.expensemanager.subscription.ui.ActivityPremium

/**
 * The default paywall's clicks: 0 skips (the screen's back handling), 1 buys the selected plan,
 * 2 and 3 ask for a promo code.
 */
class PremiumClickHandler(private val activity: ActivityPremium, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.logEvent("onSubscriptionActSkipAndroid")
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                activity.logEvent("onSubscriptionActContinueClickAndroid")
                val product = when (activity.selectedPlan) {
                    PlanType.WEEKLY -> activity.weeklyProduct
                    PlanType.YEARLY -> activity.yearlyProduct
                    PlanType.LIFETIME -> null
                }
                // A product that has not loaded yet shows a message instead of a purchase.
                if (product != null) activity.viewModel.purchaseProduct(activity, product)
                else activity.showMessageOnce("Please select a valid plan")
            }
            else -> DialogFactory.showInputDialog(activity, CallbackHandler(activity, 13))
        }
    }
}
