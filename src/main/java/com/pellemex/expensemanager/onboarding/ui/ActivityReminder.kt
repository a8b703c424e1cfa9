/*
 * Asks for notification permission before moving on to the currency-account screen. The action
 * button launches the POST_NOTIFICATIONS request, and only a grant continues to
 * ActivityCurrencyAccount, so a denial leaves the user on this screen. The close icon and the
 * action label skip the request and open the same screen directly. setupViews handles edge-to-edge
 * padding, analytics logging and the back-press callback.
 */
package com.pellemex.expensemanager.onboarding.ui

import android.Manifest
import android.content.Intent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.quaviria.listeners.BackPressCallback
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.ReminderBinding

class ActivityReminder : BaseActivity<ReminderBinding>() {

    companion object {
        const val defaultFlag = 0
    }
    private val backPressedCallback = BackPressCallback(this, 21)

    override fun initListeners() {
        binding.closeIcon.setOnClickListener { openCurrencyAccount() }
        binding.actionButton.setOnClickListener {
            resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        binding.actionLabel.setOnClickListener { openCurrencyAccount() }

    }

    /**
     * This is registered as a field initializer, so it exists before the activity starts, which
     * the result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            openCurrencyAccount()
        }
    }
    override fun inflateBinding(): ReminderBinding {
        return ReminderBinding.inflate(layoutInflater)
    }
    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.content) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        logEvent("onActReminderNotificationAndroid")
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }

    /**
     * This starts ActivityCurrencyAccount without finishing this activity, so this one stays on
     * the back stack.
     */
    fun openCurrencyAccount(){
        val intent = Intent(this, ActivityCurrencyAccount::class.java)
        startActivity(intent)
    }

}
