/*
 * Sets up a second paywall screen with fixed status- and navigation-bar styles, bottom padding on
 * the scroll content and two click handlers. It starts two Remote Config fetchAndActivate calls,
 * and each completion goes to its own PremiumOneObserver. It also observes four view-model streams
 * and requests products in afterSetup. A main-looper handler advances the card pager three seconds
 * after onResume and is cancelled in onPause. Products live in three fields; weeklyProduct and
 * lifeTimeProduct read and write the monthly and lifetime slots.
 */
package com.pellemex.expensemanager.subscription.ui

import app.adapter2.MultiTypeAdapter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as BillingTask
import app.budget.filter.BackPressCallback
import com.revenuecat.purchases.models.StoreProduct
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.ShimmerHomeBinding
import callbacks.OnCompleteListener2
import app.subscription.PremiumOneClickHandler
import app.subscription.PremiumOneObserver
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ActivityPremiumOne : BaseActivity<ShimmerHomeBinding>() {
    /**
     * None of these three slots is assigned in this class.
     */
    var monthlyProduct: StoreProduct? = null
    var yearlyProduct: StoreProduct? = null
    var lifetimeProduct: StoreProduct? = null



    var pagerHelper: MultiTypeAdapter? = null
    /**
     * The pending pager-advance task, kept so onPause can cancel it.
     */
    lateinit var sliderRunnable: Runnable
    /**
     * selectedPlan defaults to "YEARLY", and selectedPlanName stays empty until set from outside.
     */
    var selectedPlan: String = "YEARLY"
    var selectedPlanName: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // The products under the names the purchase callbacks read; weekly is the monthlyProduct slot.
    var weeklyProduct: StoreProduct?
        get() = monthlyProduct
        set(value) { monthlyProduct = value }
    var lifeTimeProduct: StoreProduct?
        get() = lifetimeProduct
        set(value) { lifetimeProduct = value }
    /**
     * One shared handler, so removeCallbacks in onPause cancels exactly what onResume posted.
     */
    val sliderHandler = Handler(Looper.getMainLooper())

    val subscriptionCallback = BackPressCallback(this, 6)

    override fun setOnClickListeners() {
        binding.coverImage.setOnClickListener(PremiumOneClickHandler(this, 0))
        binding.infoRow.setOnClickListener(PremiumOneClickHandler(this, 1))
    }

    override fun setupViews() {
        val statusBar = SystemBarStyle.light(
            ContextCompat.getColor(this, 2131099678),
            ContextCompat.getColor(this, 2131099678)
        )
        // The same colour is passed twice, so the navigation bar colour does not depend on the
        // dark-mode variant.
        val navigationBar = SystemBarStyle.light(
            Color.parseColor("#F6F6F6"),
            Color.parseColor("#F6F6F6")   // keep black icons
        )

        enableEdgeToEdge(
            statusBarStyle = statusBar,
            navigationBarStyle = navigationBar
        )

        // Only the bottom padding is applied, so the scroll content clears the navigation bar
        // while the top is left alone.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentScroll) { v, ins ->
            val sys = ins.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = sys.bottom)
            ins
        }

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        logEvent("onSubscriptionActAndroid")

        onBackPressedDispatcher.addCallback(this, subscriptionCallback)

        if (prefs.preferences.getBoolean("isShowPromoCode", false)) {
            binding.infoRow.visibility = View.VISIBLE
        }

        // Start both loads; each result goes to its own handler
        val onFirstResult = PremiumOneObserver(this, 0)
        val firstTask = FirebaseRemoteConfig.getInstance()
        firstTask.fetchAndActivate().addOnCompleteListener(OnCompleteListener2(13, firstTask, onFirstResult))
        val onSecondResult = PremiumOneObserver(this, 1)
        val secondTask: BillingTask = FirebaseRemoteConfig.getInstance()
        secondTask.fetchAndActivate().addOnCompleteListener(OnCompleteListener2(14, secondTask, onSecondResult))
    }

    override fun inflateBinding(): ShimmerHomeBinding {
        return ShimmerHomeBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending page advance while the screen is not visible.
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The item-count check prevents a modulo by zero in the runnable, and isInitialized avoids
        // touching an unset lateinit.
        if (::sliderRunnable.isInitialized && (binding.cardBinding.pager.adapter?.itemCount
                ?: 0) > 0
        ) {
            val itemCount = binding.cardBinding.pager.adapter?.itemCount ?: 0
            sliderHandler.postDelayed(
                Runnable {
                    // Wraps to the first page: with itemCount 4, page 3 becomes (3 + 1) % 4 = 0.
                    // The task is posted once per resume.
                    binding.cardBinding.pager.currentItem =
                        (binding.cardBinding.pager.currentItem + 1) % itemCount
                }.also { sliderRunnable = it },
                3000
            )
        }
    }

    /**
     * Unlike the other paywall, no weekly or yearly stream is observed here; indices 2 to 5 select
     * the handling.
     */
    override fun observeData() {
        viewModel.subProduct.observe(
            this,
            PremiumOneObserver(this, 2)
        )
        viewModel.gestureFeatureEvent.observe(
            this,
            PremiumOneObserver(this, 3)
        )
        viewModel.lifeTimeProduct.observe(
            this,
            PremiumOneObserver(this, 4)
        )
        viewModel.isSubscribed.observe(
            this,
            PremiumOneObserver(
                this, 5
            )
        )
    }

    override fun afterSetup() {
        // Requests the products whose streams observeData subscribed to.
        viewModel.getAllProduct()
    }

}
