/*
 * Screen for requesting a password reset. Back and submit clicks go to one listener class told
 * apart by an index, and sessionState updates reach a StateObserver that holds this activity.
 */
package com.pellemex.expensemanager.login.ui

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import app.login.callbacks.ForgotPasswordClickListener
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.ForgotPasswordBinding
import app.budget.listeners.FunctionObserver
import app.dashboard.handlers.ActionRouter
import app.quaviria.listeners.BackPressCallback
import app.dashboard.adapter.StateObserver

class ActivityForgotPassword : BaseActivity<ForgotPasswordBinding>() {

    val backPressedCallback = BackPressCallback(this, 6)

    override fun setupListeners() {
        // Attach the back icon click listener
        binding!!.backIcon.setOnClickListener(ForgotPasswordClickListener(this, 0))

        // Attach the submit button click listener
        binding!!.submitButton.setOnClickListener(ForgotPasswordClickListener(this, 1))
    }

    override fun observeData() {
        // Observe the password reset state from the repository
        repository.sessionState.observe(this, FunctionObserver(StateObserver(this, 24), 0.toByte(), '\u0000'))
    }

    override fun inflateBinding(): ForgotPasswordBinding {
        return ForgotPasswordBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        // Edge-to-edge lets the layout draw under the system bars, so insets reaching the
        // container go to this listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.container, ActionRouter(23))

        // Register the back press callback
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
