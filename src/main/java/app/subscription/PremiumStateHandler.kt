/*
 * Receives values for the premium screen, with the action code saying what the value is: a
 * purchase result pair, a forgot-password UiState, a banner list, a FAQ list, an error string, or
 * one of three StoreProducts. Each branch casts value to the class it expects, so a value of
 * another class throws. Every branch except the banner and FAQ ones skips null and, after handling
 * a value, sets its view-model field back to null so the same value is not handled twice. The
 * stored products are the ones PremiumPlanClickListener labels and purchases.
 */
package app.subscription

import android.util.Log
import app.adapter2.SharingListAdapter
import app.budget.callback.FaqAdapter
import app.databinding.ContentScrollBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.kotlin.Utils
import app.task.DispatchRunnable
import app.ui.dispatch.DispatchHandler
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.json.JSONException
import com.pellemex.expensemanager.subscription.model.QuestionModel

class PremiumStateHandler(
    private val activity: ActivityPremiumTwo,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val defaultIndex = ActivityPremiumTwo.DEFAULT_INDEX
        when (action) {
            0 -> {
                val result: Pair<Boolean, String?>? = value as Pair<Boolean, String?>?
                result?.let {
                    // On success it flags the view model, stores premium in prefs and sets the
                    // attributes, then logs the event and leaves the screen through the back-press
                    // callback.
                    if (it.first) {
                        activity.viewModel.purchaseSuccess.value = true
                        activity.prefs.setPremium(true)
                        activity.showMessageOnce(activity.getString(R.string.purchase_successful))
                        // Only a JSONException is caught here; when one is thrown it is logged,
                        // and the success flow still reaches the log event and the back press.
                        try {
                            val mapOf = hashMapOf(
                                "User_Id" to  activity.prefs
                                    .getUserId(),
                                "Subscription_Name" to activity.selectedPlan.name,
                                "FCM_TOKEN" to activity.prefs.getFcmToken()
                            )
                            Purchases.sharedInstance.setAttributes(mapOf)
                        } catch (e: JSONException) {
                            Log.e("setCustomAttributes", "Failed to parse JSON string: ${e.localizedMessage}")
                        }
                        activity.logEvent("onSubscriptionContinuePurchaseSuccessAndroid");
                        activity.backPressCallback.handleOnBackPressed()
                    } else {
                        activity.logEvent("onSubscriptionContinuePurchaseFailedAndroid");
                        activity.showMessageOnce("Purchase failed: ${it.second}")
                    }
                    // Runs after both outcomes; if that null comes back through this handler, the
                    // let above skips it.
                    activity.viewModel.purchaseResult.value = null
                }
            }
            1 -> {
                val state = value as UiState<Any>?
                state?.let { uiState->
                    when (uiState) {
                        is UiState.Loading -> {
                            activity.showDialog()
                        }
                        is UiState.Success -> {
                            activity.dismissDialog()
                            // The Success data is expected to be a ForgotPasswordResponse; the
                            // screen closes only when its success flag is true, and otherwise it
                            // stays open with the dialog dismissed.
                            val result = uiState.data as ForgotPasswordResponse
                            if (result.success) {
                                activity.finish()
                            }
                        }
                        is UiState.Error -> {
                            activity.dismissDialog()
                            // The confirm message is matched by exact string equality with the
                            // resource text; branch 4 uses the same test.
                            if (uiState.message == activity.getString(R.string.forgot_password_confirm)) {
                                activity.showConfirmDialog()
                            } else {
                                activity.showMessageOnce(uiState.message)
                            }
                        }
                    }
                    // Reset after every state, Loading included.
                    activity.viewModel.forgotPasswordState.value = null
                }
            }
            2 -> {
                // value must be a non-null list, since this non-null cast throws on null.
                val bannners: MutableList<Any> = value as MutableList<Any>;
                val sliderAdapter: SharingListAdapter =
                    SharingListAdapter(2,bannners)
                (activity.binding!! as ContentScrollBinding).footerPanel.viewPager.adapter = sliderAdapter
                TabLayoutMediator((activity.binding!! as ContentScrollBinding).footerPanel.tabLayout, (activity.binding!! as ContentScrollBinding).footerPanel.viewPager, DispatchHandler(14)).attach()
                // Auto-sliding starts only when there is at least one banner; the runnable is kept
                // on the activity and first posted after 3000 ms.
                if (bannners.isNotEmpty()) {
                    activity.sliderRunnable = DispatchRunnable(activity,bannners.size,7);
                    activity.sliderHandler.postDelayed(activity.sliderRunnable!!, 3000)
                }
            }
            3 -> {
                // value must be a non-null list of QuestionModel, shown in the toolbar's question
                // list.
                val faqList: MutableList<QuestionModel> = value as MutableList<QuestionModel>;
                val faqAdapter = FaqAdapter(1,faqList)
                (activity.binding!! as ContentScrollBinding).toolbar.questionList.adapter = faqAdapter
            }
            4 -> {
                val errorMessage: String? = value as String?
                errorMessage?.let {
                    if (errorMessage == activity.getString(R.string.forgot_password_confirm)) {
                        activity.showConfirmDialog()
                    } else {
                        activity.showMessageOnce(errorMessage)

                    }
                    activity.viewModel.errorMessage.value = null
                }
            }
            5 -> {
                val fallbackProductLoaded: StoreProduct? = value as StoreProduct?
                fallbackProductLoaded?.let {
                    // Stored first so the weekly click and purchase paths in
                    // PremiumPlanClickListener can use it.
                    activity.fallbackProduct = it
                    // Currency prefix: everything before the first digit of the formatted price
                    val strPrice = it.price.formatted
                    // Example: "₹149.00" gives iend 1 and the prefix "₹". With no digit at all the
                    // whole string becomes the prefix, and a price that starts with a digit gives
                    // an empty prefix.
                    val iend = strPrice.indexOfFirst { char -> char.isDigit() }
                    val stringPrice = if (iend != -1) {
                        strPrice.substring(0, iend)
                    } else {
                        strPrice
                    }
                    // Both divisions keep the scale 0 of BigDecimal.valueOf(long), so the per-day
                    // price is a whole number. For example, amountMicros 149000000 gives 149, and
                    // 149 / 7 = 21.29 rounds HALF_EVEN to 21, shown as "₹21".
                    val pricePerDay = (BigDecimal.valueOf(it.price.amountMicros).divide(BigDecimal.valueOf(1000000), RoundingMode.HALF_EVEN)).divide(BigDecimal.valueOf(7), RoundingMode.HALF_EVEN)
                    (activity.binding!! as ContentScrollBinding).header.label7.text = Utils.concat2(
                        "${stringPrice}${pricePerDay}",
                        " /Per day"
                    )
                    (activity.binding!! as ContentScrollBinding).header.label8.text = it.price.formatted
                    // Called after fallbackProduct is assigned, so it runs with the new product in
                    // place.
                    activity.updateButtonLabels()
                    activity.viewModel.fallbackProductLoaded.value = null
                }
            }
            6 -> {
                val primaryProductLoaded: StoreProduct? = value as StoreProduct?
                primaryProductLoaded?.let {
                    activity.primaryProduct = it
                    val pricePerWeek = it.pricePerWeek(Locale.getDefault())?.formatted
                    (activity.binding!! as ContentScrollBinding).header.label4.text = Utils.concat2(
                        pricePerWeek,
                        " /Per week"
                    )
                    (activity.binding!! as ContentScrollBinding).header.label5.text = it.price.formatted
                    activity.updateButtonLabels()
                    activity.viewModel.primaryProductLoaded.value = null
                }
            }
            else ->  {
                // Any code other than 0 to 6 is taken as the promo product that lifetime purchases
                // use. Unlike the weekly and yearly branches, it does not call updateButtonLabels.
                val promoProductLoaded: StoreProduct? = value as StoreProduct?
                promoProductLoaded?.let {
                    activity.promoProduct = it
                    (activity.binding!! as ContentScrollBinding).header.label2.text = it.price.formatted
                    activity.viewModel.promoProductLoaded.value = null
                }
            }
        }
    }
}
