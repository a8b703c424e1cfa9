/*
 * Opening login screen with buttons for email, Google and Facebook login, a suggested account and
 * skip. Five buttons share LogInStartClickListener, and three repository streams share
 * LoginStateHandler, each told apart by an index. setupViews styles the system bars, logs an
 * event, registers back handling, saves a device id on a background coroutine and then calls
 * observeFlows.
 */
package com.pellemex.expensemanager.login.ui

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.login.callbacks.DeviceIdSaver
import app.login.callbacks.LogInStartClickListener
import app.login.callbacks.LoginStateHandler
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.LogInStartBinding
import app.dashboard.handlers.ActionRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.quaviria.listeners.BackPressCallback
import app.budget.listeners.FunctionObserver

class ActivityLogInStart : BaseActivity<LogInStartBinding>() {

    val backPressedCallback = BackPressCallback(this, 8)

    override fun setupListeners() {
        // Attach click listeners for all interactions
        binding!!.emailLoginButton.setOnClickListener(LogInStartClickListener(this, 4))
        binding!!.googleLoginButton.setOnClickListener(LogInStartClickListener(this, 3))
        binding!!.facebookLoginButton.setOnClickListener(LogInStartClickListener(this, 2))
        binding!!.suggestAccountButton.setOnClickListener(LogInStartClickListener(this, 1))
        binding!!.skipButton.setOnClickListener(LogInStartClickListener(this, 0))
    }

    override fun observeData() {
        // Observe multiple LiveData streams from the repository
        repository.dataLoadState.observe(this, FunctionObserver(LoginStateHandler(this, 0), 19))
        repository.tokenLoginState.observe(this, FunctionObserver(LoginStateHandler(this, 1), 19))
        repository.deviceLoginState.observe(this, FunctionObserver(LoginStateHandler(this, 2), 19))
    }

    override fun inflateBinding(): LogInStartBinding {
        return LogInStartBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Both colors come from the same resource, so the light and dark scrims match.
        val backgroundColor = ContextCompat.getColor(this, R.color.granted)
        val navBarColor = ContextCompat.getColor(this, R.color.granted)

        // SystemBarStyle.light takes the scrim first and the dark scrim second; only the status
        // bar style is set here.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(backgroundColor, navBarColor))
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.container, ActionRouter(25))

        // Use light status bar icons
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // This must follow enableEdgeToEdge, because the light style asks for dark icons and this
        // line overrides that.
        windowInsetsController.isAppearanceLightStatusBars = false

        logEvent("onLoginStartActAndroid")
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Runs on the IO dispatcher, off the main thread, inside lifecycleScope, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { DeviceIdSaver(this@ActivityLogInStart).save() }

        observeFlows()
    }
}
