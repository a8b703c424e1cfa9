package com.pellemex.expensemanager.login.ui

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.quaviria.listeners.BackPressCallback
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.CredentialsFormBinding
import app.login.callbacks.ResetPasswordClickListener
import app.dashboard.adapter.StateObserver
import app.budget.listeners.FunctionObserver

/**
* Creates a binding instance and initializes the activity's
* views and listeners.
**/
class ActivityResetPassword : BaseActivity<CredentialsFormBinding>() {
    var flag = false
    val backPressCallback = BackPressCallback(this)


    override fun inflateBinding(): CredentialsFormBinding {
        return CredentialsFormBinding.inflate(layoutInflater)
    }


    override fun setupViews() {
        enableEdgeToEdge()
        // Pads the layout so its content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // Tied to this activity's lifecycle, so it is active only while the activity is started
        // and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }


    /**
    * Subscribes to the password reset result LiveData for as
    * long as this activity is alive.
    *
    * StateObserver kind 27 handles the emitted states.
    *
    **/
    override fun observeData() {
        repository.resetPasswordState.observe(this, FunctionObserver(StateObserver(this, 27)))
    }


    override fun setUpListeners() {
        // Codes here run 0 to 3 and follow this screen's controls; 1 means the password toggle,
        // not login as on the register screen.
        binding.backImage.setOnClickListener(ResetPasswordClickListener(this, 0))
        binding.helpIcon.setOnClickListener(ResetPasswordClickListener(this, 1))
        binding.errorIcon.setOnClickListener(ResetPasswordClickListener(this, 2))
        binding.submitButton.setOnClickListener(ResetPasswordClickListener(this, 3))
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
