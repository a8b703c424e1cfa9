package app.subscription

import android.view.View
import app.payee.ui.CallbackHandler
import app.util3.DialogFactory
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne

/** The first paywall variant's clicks: 0 skips (the screen's back handling), 1 asks for a promo code. */
class PremiumOneClickHandler(private val activity: ActivityPremiumOne, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.logEvent("onSubscriptionActSkipAndroid")
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> DialogFactory.showInputDialog(activity, CallbackHandler(activity, 14))
        }
    }
}
