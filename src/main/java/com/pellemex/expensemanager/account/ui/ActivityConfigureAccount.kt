/*
 * Runs the account-configuration screen. It inflates TwoLayoutBinding and switches to edge-to-edge
 * drawing, then pads the content by the system-bar insets. It logs an analytics event, registers a
 * back-press callback and observes the view model's configure-account LiveData.
 * BaseActivity.onCreate calls these hooks, so setupViews runs before observeData.
 */
package com.pellemex.expensemanager.account.ui

import app.budget.listeners.FunctionObserver
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.TwoLayoutBinding
import app.quaviria.listeners.BackPressCallback
import app.observers.ObserverDispatcher

class ActivityConfigureAccount : BaseActivity<TwoLayoutBinding>() {

    override fun inflateBinding(): TwoLayoutBinding = TwoLayoutBinding.inflate(layoutInflater)

    private val backPressCallback = BackPressCallback(this, 29)

    override fun setupViews() {

        enableEdgeToEdge()

        // The insets become padding so content stays clear of the status and navigation bars, and
        // the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.content) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        logEvent("onConfigureAccountActAndroid")
        onBackPressedDispatcher.addCallback(this, backPressCallback)

    }

    override fun setupListeners() {

    }

    override fun observeData() {
        viewModel.configureAccountLiveData.observe(this, FunctionObserver(ObserverDispatcher(this, 4)))
    }
}
