package com.pellemex.expensemanager.login.ui

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.quaviria.listeners.BackPressCallback
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.ActivityRegisterBinding
import app.login.callbacks.RegisterClickListener
import app.dashboard.adapter.StateObserver
import app.budget.listeners.FunctionObserver

/**
* Creates a binding instance and initializes the activity's
* views and listeners.
**/
class ActivityRegister : BaseActivity<ActivityRegisterBinding>() {
    var flag = false
    val backPressCallback = BackPressCallback(this)


    override fun inflateBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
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
        logEvent("onRegisterActAndroid")
        // Registered with the activity as lifecycle owner, so the callback only intercepts back
        // presses while the activity is started, and it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }


    override fun setUpListeners() {
        // The number tells apart the controls sharing RegisterClickListener: 0 for the back image,
        // then 1 to 4 for login, both password toggles and register.
        binding.backImage.setOnClickListener(RegisterClickListener(this, DEFAULT_VALUE))
        binding.loginButton.setOnClickListener(RegisterClickListener(this, 1))
        binding.passwordToggle.setOnClickListener(RegisterClickListener(this, 2))
        binding.confirmPasswordToggle.setOnClickListener(RegisterClickListener(this, 3))
        binding.registerButton.setOnClickListener(RegisterClickListener(this, 4))
    }


    /**
    * Subscribes to the registration result LiveData for as
    * long as this activity is alive.
    *
    * StateObserver kind 26 handles the emitted states.
    *
    **/
    override fun observeData() {
        repository.registerState.observe(this, FunctionObserver(StateObserver(this, 26)))
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
