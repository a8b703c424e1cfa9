/*
 * Routes values from the premium screen's view model streams to ActivityPremium, one stream per
 * instance. The caseIndex given at construction picks the branch, so 0 must observe uiState, 1
 * errorMessage, 2 and 3 the weekly and yearly products, and any other index the purchase result.
 * Each branch returns on null, acts on the activity, then writes null back to its own stream so
 * that a value is handled once; the null guard turns that reset into a no-op.
 */
package app.subscription

import android.util.Log
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import org.json.JSONException

internal class PremiumObserver(
    private val activity: ActivityPremium,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val state = value as UiState<*>? ?: return
                when (state) {
                    is UiState.Loading -> {
                        activity.showDialog()
                    }

                    is UiState.Success<*> -> {
                        activity.dismissDialog()
                        // The screen closes only when the response's success flag is true; a false
                        // flag just dismisses the dialog.
                        if ((state.data as ForgotPasswordResponse).success) {
                            activity.finish()
                        }
                    }

                    is UiState.Error -> {
                        activity.dismissDialog()
                        // An error equal to the logout string opens the confirmation dialog
                        // instead of a message; case 1 applies the same rule to bare strings.
                        if (state.message == activity.getString(R.string.logout)) {
                            activity.showConfirmDialog()
                        } else {
                            activity.showMessageOnce(state.message)
                        }
                    }
                }
                activity.viewModel.uiState.value = null
            }

            1 -> {
                val message = value as String? ?: return
                if (message == activity.getString(R.string.logout)) {
                    activity.showConfirmDialog()
                } else {
                    activity.showMessageOnce(message)
                }
                activity.viewModel.errorMessage.value = null
            }

            2 -> {
                // The product is stored before updateFreeTrialText runs so the text uses it; a
                // null emission returns early and keeps the previous product.
                activity.weeklyProduct = (value as StoreProduct?) ?: return
                activity.updateFreeTrialText()
                activity.viewModel.weeklyProductData.value = null
            }

            3 -> {
                activity.yearlyProduct = (value as StoreProduct?) ?: return
                activity.updateFreeTrialText()
                activity.viewModel.yearlyProductData.value = null
            }

            else -> {
                // The pair holds the success flag and a detail value that appears only in the
                // failure message.
                val (success, message) = (value as Pair<Boolean, Any?>?) ?: return
                if (success) {
                    activity.viewModel.loading.value = true
                    activity.prefs.setSubscribed(true)
                    val msg = activity.getString(R.string.payment_successfull)
                    activity.showMessageOnce(msg)

                    val planName = activity.selectedPlan.name
                    // Purchase attributes carry the user id, the selected plan's name and the FCM
                    // token; a JSONException is only logged, so the event log and exit still run.
                    try {
                        val attributes =
                            hashMapOf(
                                Pair("User_Id", activity.prefs.getUserId()),
                                Pair("Subscription_Name", planName),
                                Pair("FCM_TOKEN", activity.prefs.getFcmToken())
                            )
                        Purchases.sharedInstance.setAttributes(attributes)
                    } catch (e: JSONException) {
                        Log.e("setCustomAttributes", "Failed to parse JSON string: ${e.localizedMessage}")
                    }
                    activity.logEvent("onSubscriptionContinuePurchaseSuccessAndroid")
                    activity.subscriptionCallback.handleOnBackPressed()

                } else {
                    activity.logEvent("onSubscriptionContinuePurchaseFailedAndroid")
                    activity.showMessageOnce("Purchase failed: $message")
                }
                activity.viewModel.purchaseResult.value = null
            }
        }
    }
}
