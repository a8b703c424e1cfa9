/*
 * Fills and drives ActivityPremiumOne's paywall from view model streams, with each instance's
 * caseIndex choosing one branch: 0 builds the auto-advancing review slider, 1 the FAQ list, 2
 * shows error strings, 3 turns the store Offering into a trial headline and three plan cards on
 * two pagers, 4 handles the purchase result, and any other index handles UiState.
 * selectedPlanName, which case 4 sends as a subscription attribute, is set by the continue-click
 * listeners that case 3 installs. Branches 2, 4 and the last one reset their stream to null after
 * acting, while cases 0, 1 and 3 cast the value without a null guard.
 */
package app.subscription

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.CompositePageTransformer
import app.adapter2.MultiTypeAdapter
import app.adapter2.SharingListAdapter
import app.budget.callback.FaqAdapter
import app.databinding.ShimmerHomeBinding
import app.pager.PageScaleTransformer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.subscription.model.PremiumPlanOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import org.json.JSONException
import java.math.RoundingMode
import java.util.Locale

internal class PremiumOneObserver(
    private val activity: ActivityPremiumOne,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // An empty list still gets an adapter and a tab mediator but no auto-advance
                // runnable.
                val data = value as List<String>

                val adapter =
                    SharingListAdapter(1, data)

                (activity.binding!! as ShimmerHomeBinding).let {
                    it.cardBinding.viewPager.adapter = adapter
                    // The tab callback configures nothing, so the mediator only creates one tab
                    // per pager page, with no text.
                    TabLayoutMediator(
                        it.cardBinding.tabLayout,
                        it.cardBinding.viewPager
                    ) { tab: TabLayout.Tab, position: Int ->
                    }.attach()

                    if (data.isNotEmpty()) {
                        // Auto-advances the review slider
                        activity.sliderRunnable = Runnable {
                            // The position wraps past the last page: with 4 reviews on page 3, (3
                            // + 1) mod 4 = 0 returns to the first review.
                            val newPosition = (it.cardBinding.viewPager.currentItem + 1).mod(data.size)
                            it.cardBinding.viewPager.setCurrentItem(newPosition, true)

                        }
                        // The runnable is posted once, 3000 ms after the adapter is set, and it
                        // does not post itself again; both it and the handler are kept on the
                        // activity.
                        activity.sliderHandler.postDelayed(activity.sliderRunnable!!, 3000)
                    }
                }

            }

            1 -> {
                val list = value as List<com.pellemex.expensemanager.subscription.model.QuestionModel>

                val faqAdapter = FaqAdapter(0, list)
                (activity.binding!! as ShimmerHomeBinding).sectionBinding.faqList.adapter = faqAdapter

            }

            2 -> {
                val message = value as String? ?: return
                if (message == activity.getString(R.string.logout)) {
                    activity.showConfirmDialog()
                } else {
                    activity.showMessageOnce(message)
                }
                activity.viewModel.errorMessage.value = null
            }

            3 -> {
                val result = value as Offering

                val binding = activity.binding!! as ShimmerHomeBinding

                // The Offering's weekly package goes into monthlyProduct, and each of the three
                // products is null when the offering has no such package.
                activity.monthlyProduct = result.weekly?.product
                activity.yearlyProduct = result.annual?.product
                activity.lifetimeProduct = result.lifetime?.product

                // Chooses the product whose trial drives the headline: the yearly one if it has a
                // free trial, else the weekly one held in monthlyProduct if it has one, else null.
                val freePeriod =
                    if (activity.yearlyProduct?.subscriptionOptions?.freeTrial != null) {
                        activity.yearlyProduct
                    } else {
                        activity.monthlyProduct?.takeIf { activity.monthlyProduct?.subscriptionOptions?.freeTrial != null }
                    }

                // Only the numeric value of the free phase's billing period is used; no trial
                // product, no period or a value of 0 all fall back to the plain headline.
                val getPrice = freePeriod?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod
                val totalPrice = getPrice?.value ?: 0

                if (freePeriod == null) {
                    binding.titleText.text = "Start Your Unlimited Access"
                } else {
                    if (getPrice == null || totalPrice == 0) {
                        binding.titleText.text = "Start Your Unlimited Access"
                    } else {
                        // With a value of 7 the text is "Start your Free\n7 Days trial": span 0 to
                        // 10 (end exclusive) makes "Start your" purple, freeStart is 11 and
                        // trialStart is 23, so "Free\n7 Days " is bold white and "trial" is purple
                        // again.
                        val text = "Start your Free\n$totalPrice Days trial"

                        val spannable = SpannableStringBuilder(text)

                        val purpleColor = Color.parseColor("#E8D4FF")
                        spannable.setSpan(
                            ForegroundColorSpan(purpleColor),
                            0,
                            10,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        val freeStart = text.indexOf("Free")
                        val trialStart = text.indexOf("trial")

                        val white = Color.parseColor("#FFFFFF")
                        spannable.setSpan(
                            ForegroundColorSpan(white),
                            freeStart,
                            trialStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            freeStart,
                            trialStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannable.setSpan(
                            ForegroundColorSpan(purpleColor),
                            trialStart,
                            text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.titleText.text = spannable
                    }

                }

                // The currency prefix is every character of the formatted weekly price before its
                // first digit, for example "₹" from "₹199.00", and it is empty when there is no
                // weekly product.
                val monthlyPrice =
                    activity.monthlyProduct?.price?.formatted?.takeWhile { !it.isDigit() } ?: ""

                val weeklyPrice2 = activity.monthlyProduct?.price?.formatted ?: "0.00"

                // The daily figure divides amountMicros by 1,000,000 to six places, then by 7 to
                // two places, both half-even: 199000000 micros gives 199.000000 / 7 = 28.43, shown
                // as "₹28.43/Per day". The !! requires a weekly product with a price.
                val weeklyPrice1 =
                    monthlyPrice + "%.2f".format((activity.monthlyProduct?.price?.amountMicros!!.toBigDecimal()
                        .divide("1000000".toBigDecimal(), 6, RoundingMode.HALF_EVEN))
                        .divide("7".toBigDecimal(), 2, RoundingMode.HALF_EVEN)) + "/Per day"

                val annualPrice = activity.yearlyProduct?.price?.formatted ?: "0.00"

                // The weekly equivalent of the annual price comes from the store product's own
                // pricePerWeek, formatted for the device locale.
                val annualPrice1 =
                    activity.yearlyProduct?.pricePerWeek(Locale.getDefault())?.formatted + "/Per week"

                val lifetimePrice = activity.lifetimeProduct?.price?.formatted ?: ""
                // These trial flags choose the button text of the first two cards; the lifetime
                // card's button text is fixed.
                val yearlyHasFreeTrial = activity.yearlyProduct?.subscriptionOptions?.freeTrial != null
                val weeklyHasFreeTrial = activity.monthlyProduct?.subscriptionOptions?.freeTrial != null
                // The cards run weekly, annual, lifetime, so index 1, where both pagers open, is
                // the annual card.
                val premiumPlans = arrayListOf<Any?>(

                    PremiumPlanOne(
                        title = "Basic Plan",
                        price = "Unlimited Weekly",
                        features = "Track expenses, set budgets, and view simple reports.",
                        offerTitle = "$weeklyPrice2/weekly",
                        oldPrice = weeklyPrice1,
                        discountLabel = null,
                        buttonText = if (weeklyHasFreeTrial) "Try for ₹0.00" else "Continue"
                    ),

                    PremiumPlanOne(
                        title = "Popular Plan",
                        price = "Unlimited Annual",
                        features = "Get smart insights and easy budget management tools.",
                        offerTitle = "$annualPrice/yearly",
                        oldPrice = annualPrice1,
                        discountLabel = "Save 86%",
                        buttonText = if (yearlyHasFreeTrial) "Try for ₹0.00" else "Continue"
                    ),

                    PremiumPlanOne(
                        title = "Premium Plan",
                        price = "Unlimited Lifetime",
                        features = "Manage accounts with advanced analytics and reports.",
                        offerTitle = "$lifetimePrice/lifetime",
                        oldPrice = "One-Off",
                        discountLabel = null,
                        buttonText = "Continue"
                    )
                )


                val pager = binding.topPager
                // With clipping off, neighbouring cards can draw beside the current one, and an
                // offscreen limit of 3 keeps all three cards laid out for the scale transformer.
                pager.clipChildren = false
                pager.clipToPadding = false
                pager.offscreenPageLimit = 3

                val compositeTransformer = CompositePageTransformer().apply {
                    addTransformer(PageScaleTransformer())
                }
                pager.setPageTransformer(compositeTransformer)

                // pagerHelper is reassigned for the bottom pager below, so after this branch it
                // refers to the bottom adapter. Each listener is attached right after its own
                // adapter is created, so clicks on either pager update selectedPlanName.
                activity.pagerHelper =
                    MultiTypeAdapter(7, premiumPlans)
                pager.adapter = activity.pagerHelper

                pager.currentItem = 1
                pager.visibility = View.VISIBLE
                // The click stores the card's price field, such as "Unlimited Annual", rather than
                // its title, and case 4 sends that string as Subscription_Name.
                activity.pagerHelper?.setOnContinueClick { plan ->
                    activity.selectedPlanName = plan.price
                }

                val shimmerViewContainer = binding.shimmerLayout
                // The shimmer placeholder is stopped once the plans are in place and removed from
                // layout with GONE.
                if (shimmerViewContainer.isShimmerStarted) {
                    shimmerViewContainer.stopShimmer()
                }
                shimmerViewContainer.visibility = View.GONE

                val pager2 = binding.bottomPager
                pager2.clipChildren = false
                pager2.clipToPadding = false
                pager2.offscreenPageLimit = 3

                val compositeTransformer2 = CompositePageTransformer().apply {
                    addTransformer(PageScaleTransformer())
                }
                pager2.setPageTransformer(compositeTransformer2)

                activity.pagerHelper =
                    MultiTypeAdapter(7, premiumPlans)
                pager2.adapter = activity.pagerHelper

                pager2.currentItem = 1
                activity.pagerHelper?.setOnContinueClick { plan ->
                    activity.selectedPlanName = plan.price
                }

            }

            4 -> {
                // On success the subscribed flag is set and the success message shown before the
                // attributes are sent, and the back callback runs last; on failure only an event
                // is logged and the detail value is shown.
                val (success, message) = (value as Pair<Boolean, Any?>?) ?: return
                if (success) {
                    activity.viewModel.loading.value = true
                    activity.prefs.setSubscribed(true)
                    val msg = activity.getString(R.string.payment_successfull)
                    activity.showMessageOnce(msg)

                    val planName = activity.selectedPlanName
                    // A JSONException while setting the attributes on the Purchases shared
                    // instance is only logged, so the success path continues to the event log and
                    // exit.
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

            else -> {
                // This handles the same UiState stream as case 0 of PremiumObserver: Loading shows
                // the dialog, Success closes the screen only when the response's flag is true, and
                // an Error equal to the logout string asks for confirmation.
                val state = value as UiState<*>? ?: return
                when (state) {
                    is UiState.Loading -> {
                        activity.showDialog()
                    }

                    is UiState.Success<*> -> {
                        activity.dismissDialog()
                        if ((state.data as ForgotPasswordResponse).success) {
                            activity.finish()
                        }
                    }

                    is UiState.Error -> {
                        activity.dismissDialog()
                        if (state.message == activity.getString(R.string.logout)) {
                            activity.showConfirmDialog()
                        } else {
                            activity.showMessageOnce(state.message)
                        }
                    }
                }
                // Clearing uiState keeps the same state from being handled again, and the null
                // guard above ignores the cleared value.
                activity.viewModel.uiState.value = null
            }
        }
    }
}
