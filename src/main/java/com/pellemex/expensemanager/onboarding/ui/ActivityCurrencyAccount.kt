/*
 * Hosts a pager screen whose pages come from TabPagerAdapter built with argument 1, with content
 * padded for system bars in edge-to-edge mode. setupViews logs an analytics event, registers the
 * back-press callback, sets up the pager and asks the purchase checker whether a purchase already
 * exists. When that check succeeds with a null result, an inactive subscription with no id is
 * stored. premiumVariant reads a stored string each time it is accessed, with defaultLabel as the
 * fallback.
 */
package com.pellemex.expensemanager.onboarding.ui

import adapter.TabPagerAdapter
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import billing.getPurchaseChecker
import app.quaviria.listeners.BackPressCallback
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.PagerLayoutBinding

class ActivityCurrencyAccount : BaseActivity<PagerLayoutBinding>() {
    /**
     * This is the fallback for premiumVariant. The getter rereads preferences on every access, so
     * changing this var changes later results.
     */
    var defaultLabel = "one"

    /** The paywall variant to open after set-up (Remote Config androidDBPremium), "one" when unset. */
    val premiumVariant: String?
        get() = prefs.preferences.getString("isDashboardPremiumType", defaultLabel)
    override fun initListeners() {

    }
    override fun observeData() {

    }

    companion object {
        const val defaultFlag = 0
    }

    val backPressedCallback = BackPressCallback(this, 18)
    override fun inflateBinding(): PagerLayoutBinding {
        return PagerLayoutBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        // Returning the insets unchanged passes them on to child views instead of consuming them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.content) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        logEvent("onActCurrencyConfigureAccountAndroid")
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val adapter = TabPagerAdapter(supportFragmentManager, lifecycle, 1)
        binding.pager.adapter = adapter
        // With swiping disabled, page changes can only come from code. An offscreen limit of 2
        // keeps up to two pages on each side of the current one alive.
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 2

        val purchaseChecker = getPurchaseChecker()
        purchaseChecker.checkIfActAlreadyPurchased().addOnCompleteListener { task ->
            if (task.isSuccessful) {
               val user = task.result
               // Only a successful check with a null result resets the stored subscription. Failed
               // tasks and non-null results leave stored data as it was.
               if (user == null){
               SubscriptionDataStoreManager.storeSubscriptionData(subscriptionId = null,
                   isActive = false)
               }
            }
        }
    }

}
