/*
 * Shows a subscription screen built on the BaseActivity hooks, which inflate ContentScrollBinding,
 * set up the views, attach listeners and observers, and ask the view model to load products. The
 * results come back through LiveData observers and Remote Config completion listeners, and each
 * one hands its value to a PremiumStateHandler bound to this activity. updateButtonLabels reads
 * primaryProduct and fallbackProduct, so its text reflects a free trial only once those fields are
 * set. A slider runnable runs on the main-thread sliderHandler; it is removed in onPause and
 * posted again in onResume.
 */
package com.pellemex.expensemanager.subscription.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.budget.filter.BackPressCallback
import callbacks.OnCompleteListener2
import com.revenuecat.purchases.models.StoreProduct
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.ContentScrollBinding
import app.ui.dispatch.DispatchHandler
import app.payee.ui.PagingScrollListener
import app.budget.listeners.FunctionObserver
import app.subscription.PremiumAnimationRunnable
import app.paywall.PlanType as PremiumPlan
import app.subscription.PremiumPlanClickListener
import app.subscription.PremiumStateHandler
import app.task.DispatchRunnable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ActivityPremiumTwo : BaseActivity<ContentScrollBinding>() {
    /**
     * Both primaryProduct and fallbackProduct are checked for a free trial by updateButtonLabels,
     * with primaryProduct checked first.
     */
    var primaryProduct: StoreProduct? = null
    var fallbackProduct: StoreProduct? = null
    var promoProduct: StoreProduct? = null
    /**
     * Starts as WEEKLY, so this plan is selected until something assigns another value.
     */
    var selectedPlan: PremiumPlan = PremiumPlan.WEEKLY
    /**
     * This is created only in onResume, and only when it is already initialized, so its first
     * value must come from somewhere else.
     */
    lateinit var sliderRunnable: DispatchRunnable
    val sliderHandler = Handler(Looper.getMainLooper())
    val sliderDelayMillis = 200L
    var sliderStarted = false
    val handler = Handler(Looper.getMainLooper())
    val onPageChangeCallback = PremiumAnimationRunnable(this, 0)
    val backPressCallback = BackPressCallback(this, 7)

    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * Builds the title from the first product that has a free trial, checking primaryProduct
     * before fallbackProduct, and otherwise shows the plain title and button texts.
     */
    fun updateButtonLabels() {
        var source: StoreProduct? = null
        var freeTrialDays = 0


        if (primaryProduct?.subscriptionOptions?.freeTrial != null) {
            source = primaryProduct
            // Takes the billing period value of the trial's free phase, falling back to 0 if any
            // link in the chain is null.
            freeTrialDays = primaryProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value ?: 0
        } else if (fallbackProduct?.subscriptionOptions?.freeTrial != null) {
            source = fallbackProduct
            freeTrialDays = fallbackProduct?.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod?.value ?: 0
        }


        // A trial whose period value is 0 is treated the same as no trial.
        if (source != null && freeTrialDays != 0) {
            // For example, a value of 7 gives "Start your Free\n7 Days trial", which is 28
            // characters long, with "Free" at index 11 and "trial" at index 23.
            val text = "Start your Free\n${freeTrialDays} Days trial"
            val spannable = android.text.SpannableStringBuilder(text)


            val colorClassic = Color.parseColor("#E8D4FF")
            // The range 0 to 10 covers exactly "Start your", which has a fixed length, so this
            // span does not depend on the number of days.
            spannable.setSpan(android.text.style.ForegroundColorSpan(colorClassic), 0, 10, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


            val greenIndex = text.indexOf("Free")
            val freeTrialIndex = text.indexOf("trial")
            val greenColor = Color.parseColor("#FFFFFF")
            // The span runs from "Free" up to "trial", so in the example it covers indices 11 to
            // 23, which is "Free\n7 Days ", including the number.
            spannable.setSpan(android.text.style.ForegroundColorSpan(greenColor), greenIndex, freeTrialIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), greenIndex, freeTrialIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val greenIndexTrial = text.indexOf("trial")
            val colorClassic2 = Color.parseColor("#E8D4FF")
            // Colors the text from "trial" to the end, indices 23 to 28 in the example.
            spannable.setSpan(android.text.style.ForegroundColorSpan(colorClassic2), greenIndexTrial, text.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding!!.title.text = spannable
            binding!!.header.button.text = "Try for ₹0.00"


        } else {
            binding!!.title.text = "Start Your Unlimited Access"
            binding!!.header.button.text = getString(R.string.until_you_cancel)
        }
    }

    override fun initClickListeners() {
        // Each view gets its own PremiumPlanClickListener, told apart only by the integer passed
        // to it.
        binding!!.icon.setOnClickListener(PremiumPlanClickListener(this, 0))
        binding!!.header.thirdRow.setOnClickListener(PremiumPlanClickListener(this, 1))
        binding!!.header.secondRow.setOnClickListener(PremiumPlanClickListener(this, 2))
        binding!!.header.firstRow.setOnClickListener(PremiumPlanClickListener(this, 3))
        binding!!.header.button.setOnClickListener(PremiumPlanClickListener(this, 4))
        binding!!.header.sixthRow.setOnClickListener(PremiumPlanClickListener(this, 5))

    }


    override fun onPause() {
        super.onPause()
        sliderHandler.removeCallbacks(sliderRunnable)
    }


    override fun onResume() {
        super.onResume()
        // The slider is restarted only if it already existed and the footer list's adapter has at
        // least one item, and it waits 3000 ms before it first runs.
        if (::sliderRunnable.isInitialized && (binding!!.footerPanel.list.adapter?.itemCount ?: 0) > 0) {
            sliderRunnable = DispatchRunnable(this, binding!!.footerPanel.list.adapter?.itemCount ?: 0, 7)
            sliderHandler.postDelayed(sliderRunnable, 3000)
        }
    }

    override fun observeData() {
        // Every LiveData is observed with this activity as the lifecycle owner, and each one goes
        // to a PremiumStateHandler with a different index.
        viewModel.errorMessage.observe(this, FunctionObserver(PremiumStateHandler(this, 4), 27))
        viewModel.productsLoaded.observe(this, FunctionObserver(PremiumStateHandler(this, 5), 27))
        viewModel.primaryProductLoaded.observe(this, FunctionObserver(PremiumStateHandler(this, 6), 27))
        viewModel.restoreResult.observe(this, FunctionObserver(PremiumStateHandler(this, 7), 27))
        viewModel.offerings.observe(this, FunctionObserver(PremiumStateHandler(this, 0), 27))
        viewModel.customerInfo.observe(this, FunctionObserver(PremiumStateHandler(this, 1), 27))
    }

    override fun afterSetup() {
        viewModel.getAllProduct()
    }

    override fun inflateBinding(): ContentScrollBinding {
        return ContentScrollBinding.inflate(layoutInflater)
    }

    override fun setupViews() {

        // The same color resource is passed as both arguments to SystemBarStyle.light for the
        // status bar; the navigation bar uses its own color.
        val statusStyle = SystemBarStyle.light(ContextCompat.getColor(this, R.color.color_2B2140), ContextCompat.getColor(this, R.color.color_2B2140))
        val navStyle = SystemBarStyle.light(ContextCompat.getColor(this, R.color.navigation_color), ContextCompat.getColor(this, R.color.navigation_color))
        enableEdgeToEdge(statusStyle, navStyle)

        // The inset listener goes on the root container because edge-to-edge lets content draw
        // behind the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.container, DispatchHandler(13))

        WindowInsetsControllerCompat(window, window.decorView).apply {
            // Set after enableEdgeToEdge so that the status bar icons are not dark.
            isAppearanceLightStatusBars = false
        }

        logEvent("onSubscriptionActAndroid")

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // The promo row is shown by default; it stays hidden only when the stored flag is false.
        if (prefs.preferences.getBoolean("isShowPromoCode", true)) {
            binding!!.header.sixthRow.visibility = View.VISIBLE
        }

        // Each task reports its result to the screen once it completes
        val firstResultHandler = PremiumStateHandler(this, 2)
        // getInstance returns the default FirebaseRemoteConfig, so both tasks fetch and activate
        // the same configuration and differ only in the handler their listener reports to.
        val firstBillingTask = FirebaseRemoteConfig.getInstance()
        firstBillingTask.fetchAndActivate().addOnCompleteListener(OnCompleteListener2(15, firstBillingTask, firstResultHandler))

        val secondResultHandler = PremiumStateHandler(this, 3)
        val secondBillingTask = FirebaseRemoteConfig.getInstance()
        secondBillingTask.fetchAndActivate().addOnCompleteListener(OnCompleteListener2(16, secondBillingTask, secondResultHandler))


        binding!!.header.labelsLl.isSelected = true
        binding!!.header.labels2.isSelected = true
        binding!!.header.secondSelectedIcon.isSelected = true
        // Marking these views as selected gives them their selected state at startup.
        binding!!.scrollView.setOnScrollChangeListener(PagingScrollListener(this, 2))
    }


}
