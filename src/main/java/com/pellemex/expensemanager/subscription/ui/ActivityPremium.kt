/*
 * Sets up a paywall screen that lays out edge to edge, wires four views to PremiumClickHandler
 * instances told apart by index, and subscribes five view-model streams to PremiumObserver
 * instances. Product loading is requested once setup finishes. About three seconds after
 * setupViews, updateFreeTrialText reads weeklyProduct and yearlyProduct, which this class never
 * assigns itself. It picks the plan that has a free trial and rewrites the headline texts from it.
 * selectedPlan starts as WEEKLY and changes only when a trial is found.
 */
package com.pellemex.expensemanager.subscription.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.budget.filter.BackPressCallback
import com.revenuecat.purchases.models.StoreProduct
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.BannerBinding
import app.paywall.PlanType
import app.subscription.PremiumClickHandler
import app.subscription.PremiumObserver

class ActivityPremium : BaseActivity<BannerBinding>() {
    var weeklyProduct: StoreProduct? = null
    var yearlyProduct: StoreProduct? = null

    /**
     * Set to YEARLY or WEEKLY only by updateFreeTrialText, and only when a trial is found;
     * otherwise it keeps its current value.
     */
    var selectedPlan: PlanType = PlanType.WEEKLY

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Registered in setupViews with this activity as lifecycle owner, so the dispatcher drops it
     * when the activity is destroyed.
     */
    val subscriptionCallback = BackPressCallback(this, 5)

    /**
     * Each view gets its own handler, and indices 0 to 3 tell them apart.
     */
    override fun setOnClickListeners() {
        binding.captionText.setOnClickListener(PremiumClickHandler(this, 0))
        binding.actionButton.setOnClickListener(PremiumClickHandler(this, 1))
        binding.footerText.setOnClickListener(PremiumClickHandler(this, 2))
        binding.footerRow.setOnClickListener(PremiumClickHandler(this, 3))
    }

    override fun setupViews() {
        enableEdgeToEdge()

        ViewCompat.setOnApplyWindowInsetsListener(binding.bannerLayout) { v, ins ->
            val cut = ins.getInsets(WindowInsetsCompat.Type.displayCutout())

            val safe = maxOf(
                ins.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                ins.getInsets(WindowInsetsCompat.Type.statusBars()).top
            )

            // The status-bar height is reduced by the cutout height, for example max(96, 96) − 80
            // = 16 px of top padding.
            val topPadding = safe - cut.top

            v.updatePadding(
                top = topPadding
            )
            // Returning the insets unconsumed lets child views still receive them.
            ins
        }
        // A false value asks for light-coloured status bar icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        logEvent("onSubscriptionActAndroid")
        onBackPressedDispatcher.addCallback(this, subscriptionCallback)

        // The promo row stays hidden unless the flag is stored as true; a missing key reads as
        // false.
        if (prefs.preferences.getBoolean("isShowPromoCode", false)) {
            binding.footerRow.visibility = View.VISIBLE
        }
        // Runs once on the main thread; if neither product has been set by then, both branches
        // find null and the texts stay unchanged.
        Handler(Looper.getMainLooper()).postDelayed({
                updateFreeTrialText()
            }, 3000)
    }

    override fun inflateBinding(): BannerBinding {
        return BannerBinding.inflate(layoutInflater)
    }

    /**
     * Observer indices 0 to 4 map each stream to its own handling; isSubscribed uses 0.
     */
    override fun observeData() {
        viewModel.subProduct.observe(
            this,
            PremiumObserver(this, 1)
        )
        viewModel.weeklyProduct.observe(
            this,
            PremiumObserver(this, 2)
        )
        viewModel.yearlyProduct.observe(
            this,
            PremiumObserver(this, 3)
        )
        viewModel.lifeTimeProduct.observe(
            this,
            PremiumObserver(this, 4)
        )
        viewModel.isSubscribed.observe(
            this,
            PremiumObserver(
                this,
                0
            )
        )
    }

    override fun afterSetup() {
        viewModel.getAllProduct()
    }

    /**
     * Yearly wins when both products offer a trial, because it is tested first.
     */
    fun updateFreeTrialText() {
        val productWithFreeTrial: StoreProduct?
        val trialDays: Any?

        when {
            yearlyProduct?.subscriptionOptions?.freeTrial != null -> {
                productWithFreeTrial = yearlyProduct
                // trialDays is typed Any? so the else branch can hold null alongside the period
                // value.
                trialDays =
                    yearlyProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value

                selectedPlan = PlanType.YEARLY
            }

            weeklyProduct?.subscriptionOptions?.freeTrial != null -> {
                productWithFreeTrial = weeklyProduct
                trialDays =
                    weeklyProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value

                selectedPlan = PlanType.WEEKLY
            }

            else -> {
                productWithFreeTrial = null
                trialDays = null
            }
        }

        // Update UI based on whether free trial exists
        if (trialDays != null && productWithFreeTrial != null) {
            binding.titleText.text = "Unlimited Free\nAccess For $trialDays Days"
            binding.subtitleText.text =
                "Free for the first $trialDays day, then ${productWithFreeTrial.price.formatted} /week"

            binding.actionButton.text = "Try for ₹0.00"
        } else if (productWithFreeTrial != null) {
            binding.titleText.text = "Start Your Unlimited Access"
            binding.subtitleText.text =
                "Your Free Trial is over, now ${productWithFreeTrial.price.formatted} /week"
        }
    }

}
