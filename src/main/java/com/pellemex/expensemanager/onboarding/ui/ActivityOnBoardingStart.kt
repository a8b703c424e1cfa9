/*
 * Shows the welcome screen that greets the user by the stored name and leads to goal selection
 * when the start button is tapped. setupViews pads content for system bars, logs an event,
 * registers the back handler, fills the title and runs the purchase check. A successful check with
 * a null result stores an inactive subscription with no id. premiumVariant reads a stored string
 * on each access, falling back to defaultLabel.
 */
package com.pellemex.expensemanager.onboarding.ui

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import billing.getPurchaseChecker
import app.quaviria.listeners.BackPressCallback
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.OnBoardingStartBinding

class ActivityOnBoardingStart : BaseActivity<OnBoardingStartBinding>() {
    /**
     * This is the fallback for premiumVariant, which rereads preferences on every access, so
     * reassigning this changes later reads.
     */
    var defaultLabel = "one"

    /** The paywall variant to open after set-up (Remote Config androidDBPremium), "one" when unset. */
    val premiumVariant: String?
        get() = prefs.preferences.getString("isDashboardPremiumType", defaultLabel)

    companion object {
        const val defaultFlag = 0
    }
    private val backPressedCallback  = BackPressCallback(this, 20)

    override fun initListeners() {
      binding.startButton.setOnClickListener {
          // Navigation is delegated to action.navigation, with this activity as the context.
          action.navigation.openActOnBoardingGoals(this@ActivityOnBoardingStart)
      }
    }

    override fun observeData() {

    }
    override fun inflateBinding(): OnBoardingStartBinding {
        return OnBoardingStartBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.content) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        logEvent("onOnBoardingStartActAndroid")
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The template inserts getUserName's result as text, with no trimming or fallback.
        binding.title.text = "Welcome to Ledgerly ${prefs.getUserName()}"
        val purchaseChecker = getPurchaseChecker()
        purchaseChecker.checkIfActAlreadyPurchased().addOnCompleteListener { task ->
            if (task.isSuccessful) {
               val user = task.result
               // Only a successful check with a null result resets the stored subscription.
               // Otherwise nothing is written.
               if (user == null){
               SubscriptionDataStoreManager.storeSubscriptionData(subscriptionId = null, isActive =  false)
               }
            }
        }
    }

}
