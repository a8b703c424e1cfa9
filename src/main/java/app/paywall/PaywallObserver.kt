/*
 * Applies each repository LiveData value to the PaywallFragment, choosing the branch by the type
 * it was built with: 0 is the account name, 1 weekly, 2 yearly, 3 lifetime, and any other value a
 * purchase result. Each branch ignores null, acts on the value, then sets its LiveData back to
 * null so the event is handled once. The null this re-delivers falls through the null check.
 */
package app.paywall

import android.util.Log
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct

import com.pellemex.expensemanager.R

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import org.json.JSONException

class PaywallObserver(private val fragment: PaywallFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
            when(type){
                0 ->
                    (value as String?)?.let {
                        // Only the uninitialized placeholder account name opens the dialog; any
                        // other name is just consumed.
                        if (it== fragment.getString(R.string.account_name_uninitialized)) {
                            fragment.showDialogOnce()
                        }
                        // Clear the one-time event
                        fragment.repository.accountsLiveData.value = null
                    }

                1 ->
                {
                    (value as StoreProduct?)?.let { product ->
                        fragment.weeklyProduct = product
                        // Keep only the currency prefix in front of the first digit
                        var price = product.price.formatted
                        // Example: "₹199.00" keeps "₹"; a price with no digits is kept whole.
                        for (i in price.indices) {
                            if (Character.isDigit(price[i])) {
                                price = price.substring(0, i)
                                break
                            }
                        }
                        // Both divisions keep the scale 0 of the micros value, so the result is
                        // whole units. For example, 199990000 micros rounds to 200, and 200 / 7 =
                        // 28.57 then rounds to 29, giving "₹29 /Per day".
                        val priceDecimal =
                            BigDecimal.valueOf(product.price.amountMicros).divide(
                                BigDecimal.valueOf(
                                    1000000
                                ), RoundingMode.HALF_EVEN
                            )
                                .divide(BigDecimal.valueOf(7), RoundingMode.HALF_EVEN)
                        // label7 shows the per-day figure and label8 the full weekly price.
                        fragment.binding!!.contentPanel.label7.text = "$price$priceDecimal".plus(" /Per day")
                        fragment.binding!!.contentPanel.label8.text =
                            fragment.weeklyProduct?.price?.formatted
                        // Runs for both weekly and yearly arrivals, so a yearly trial wins
                        // whenever its product has loaded, whatever the arrival order.
                        fragment.updateTrialState()

                        // Clear the one-time event
                        fragment.repository.weeklyProductLiveData.value = null
                    }

                }

                2 ->
                {
                    (value as StoreProduct?)?.let { product ->
                        fragment.yearlyProduct = product

                        // The library derives a per-week price from the subscription's period,
                        // formatted for the default locale.
                        val pricePerWeek = product.pricePerWeek(Locale.getDefault())?.formatted
                        fragment.binding!!.contentPanel.label4.text = "$pricePerWeek".plus(" /Per week")
                        fragment.binding!!.contentPanel.label5.text = product.price.formatted
                        fragment.updateTrialState()
                        // Clear the one-time event
                        fragment.repository.yearlyProductLiveData.value = null
                    }
                }

                3 ->{
                    (value as StoreProduct?)?.let { product ->
                        fragment.lifetimeProduct = product
                        // The lifetime product has no trial check and only fills label2.
                        fragment.binding!!.contentPanel.label2.text = product.price.formatted

                        // Clear the one-time event
                        fragment.repository.lifetimeProductLiveData.value = null
                    }
                }

                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val purchaseResult = value as Pair<Boolean, Any?>?
                    purchaseResult?.let { (success, errorMessage) ->
                        if (success) {

                            // Success order: publish purchaseSuccessLiveData, store the subscribed
                            // flag, show the message, send the attributes, then dismiss the sheet.
                            fragment.repository.purchaseSuccessLiveData.value = true
                            // Update subscription status
                            fragment.preferenceStore.setSubscribed(true)

                            // Show success message
                            val message = fragment.getString(R.string.purchase_success_message)

                            fragment.showErrorOnce(message)

                            val planType = fragment.selectedPlan.name
                            // Only JSONException is caught. The plan name sent is the enum
                            // constant name, such as YEARLY, and reflects selectedPlan at purchase
                            // time.
                            try {
                                val userId = fragment.preferenceStore.getUserId()
                                val fcmToken = fragment.preferenceStore.getFcmToken()
                                val attributes = hashMapOf(
                                    "User_Id" to userId,
                                    "Subscription_Name" to planType,
                                    "FCM_TOKEN" to fcmToken
                                )
                                Purchases.sharedInstance.setAttributes(attributes)
                            } catch (e: JSONException) {
                                Log.e("setCustomAttributes", "Failed to parse JSON string: ${e.localizedMessage}")
                            }
                            fragment.dismiss()
                        } else {
                            // errorMessage is Any?, so it is inserted in its string form.
                            val message = "Purchase failed: $errorMessage"
                            fragment.showErrorOnce(message)
                        }
                        // Clear the one-time event
                        fragment.repository.purchaseResultLiveData.value = null
                    }
                }
            }
        }

}
