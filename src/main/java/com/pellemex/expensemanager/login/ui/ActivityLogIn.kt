/*
 * Email and password login form. Five views share LogInClickListener, told apart by an index, and
 * signUpState is observed through a StateObserver holding this activity. Both receive the activity
 * itself, so its public loginInProgress flag and clearInputFields are open to them.
 */
package com.pellemex.expensemanager.login.ui

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import app.login.callbacks.LogInClickListener
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.LoginFormBinding
import app.budget.listeners.FunctionObserver
import app.dashboard.handlers.ActionRouter
import app.quaviria.listeners.BackPressCallback
import app.dashboard.adapter.StateObserver

class ActivityLogIn : BaseActivity<LoginFormBinding>() {

    /**
     * Starts false, and is public so objects holding this activity can read or set it.
     */
    var loginInProgress = false
    val backPressedCallback = BackPressCallback(this, 7)

    // Clears both input fields and removes their focus
    fun clearInputFields() {
        // The safe call does nothing if text is null.
        binding!!.edtEmailAddress.text?.clear()
        binding!!.edtPassword.text?.clear()
        // Focus is dropped after the text is cleared, so neither field stays active.
        binding!!.edtPassword.clearFocus()
        binding!!.edtEmailAddress.clearFocus()
    }

    override fun setupListeners() {
        // Attach click listeners for all form interactions
        binding!!.emailIcon.setOnClickListener(LogInClickListener(this, 0))
        binding!!.secondaryButton.setOnClickListener(LogInClickListener(this, 1))
        binding!!.errorText.setOnClickListener(LogInClickListener(this, 2))
        binding!!.primaryButton.setOnClickListener(LogInClickListener(this, 3))
        binding!!.passwordIcon.setOnClickListener(LogInClickListener(this, 4))
    }

    override fun observeData() {
        // Observe the login state from the repository
        repository.signUpState.observe(this, FunctionObserver(StateObserver(this, 25), 0.toByte(), '\u0000'))
    }

    override fun inflateBinding(): LoginFormBinding {
        return LoginFormBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.formContainer, ActionRouter(24))

        // Logged each time setupViews runs, before the back callback is registered.
        logEvent("onLoginActAndroid")
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
