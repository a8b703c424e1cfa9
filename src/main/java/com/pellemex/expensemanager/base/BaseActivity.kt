/*
 * Gives view-binding screens a fixed setup sequence. onCreate inflates the subclass binding,
 * builds a loading dialog, then runs the overridable hooks in a set order. The view model,
 * preference store and login repository are built lazily through BaseActivityLazy on first access.
 * Shared helpers cover analytics, toasts, dialogs and premium routing, and attachBaseContext pins
 * the font scale to 1.0.
 */
package com.pellemex.expensemanager.base

import app.analytics2.AnalyticsHolder
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.auth.data.LoginViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import app.base.DialogTextFunction
import app.databinding.RootLayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.observers.ObserverDispatcher
import app.util3.BooleanDialogClickListener
import app.util3.PreferenceStore
import app.base.BaseActivityLazy
import app.viewmodel.WalletViewModel

/**
 * onCreate and attachBaseContext are final, so subclasses can change the hooks but not their order
 * or the font-scale override.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), DialogTextFunction {

    /**
     * Set in onCreate, so it is only safe to use from then on.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: VB


    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * viewModel and repository use unsynchronized lazy init, so their first access is expected on
     * one thread; prefs uses the default synchronized lazy.
     */
    @get:JvmName("viewModelValue")
    val viewModel: WalletViewModel by lazy(LazyThreadSafetyMode.NONE) {
        BaseActivityLazy(this, 2)() as WalletViewModel
    }
    @get:JvmName("prefsValue")
    val prefs: PreferenceStore by lazy {
        BaseActivityLazy(this, 0)() as PreferenceStore
    }
    @get:JvmName("repositoryValue")
    val repository: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        BaseActivityLazy(this, 1)() as LoginViewModel
    }

    // The screens call these getters by their Java names too.
    fun getBinding(): VB? = binding

    fun getViewModel(): WalletViewModel = viewModel

    fun getPrefs(): PreferenceStore = prefs

    fun getRepository(): LoginViewModel = repository

    fun getPreferenceHelper(): PreferenceStore = prefs

    val mainViewModel: WalletViewModel
        get() = viewModel

    /**
     * A null message is shown as an empty string rather than skipped.
     */
    fun showMessage(msg: String?) = ShowCustomToast().show(this, msg ?: "")

    open fun afterSetup() {

    }


    /**
     * Re-reads the analytics instance from AnalyticsHolder on each call and logs the event with an
     * empty bundle.
     */
    fun logEvent(name: String) {
        firebaseAnalytics = AnalyticsHolder.getAnalytics()
        val bundel=Bundle()
        firebaseAnalytics.logEvent(name, bundel)

    }

    /**
     * The bundle carries the error text and repeats the event name as the event_name parameter.
     */
    fun logErrorEvent(name: String, errorMsg: String) {
        firebaseAnalytics = AnalyticsHolder.getAnalytics()
        val bundel=Bundle()
        bundel.putString("error_message",errorMsg)
        bundel.putString("event_name",name)

        firebaseAnalytics.logEvent(name, bundel)
    }

    private var loadingDialog: Dialog? = null

    abstract fun inflateBinding(): VB

    open fun setupViews() {

    }

    open fun observeData() {

    }

    open fun setupListeners() {
    }

    open fun setupBottomNavigation() {
    }

    /**
     * Back presses and outside taps cannot close the dialog; only the Okay button does, and its
     * click goes to BooleanDialogClickListener.
     */
    fun showConfirmDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(2132017810))
            .setMessage(getString(2132017502))
            .setPositiveButton("Okay", BooleanDialogClickListener(ObserverDispatcher(this, 6), 2))
            .setCancelable(false)
            .show()

    }

    /**
     * Does nothing if onCreate has not yet built the dialog or if it is already visible, so
     * repeated calls don't stack.
     */
    fun showDialog(){
        if(loadingDialog != null && !loadingDialog!!.isShowing){
            loadingDialog?.show()
        }
    }

    /**
     * A missing key defaults to one, which opens ActivityPremiumOne; two opens ActivityPremiumTwo,
     * and any other stored value opens ActivityPremium.
     */
    fun navigateToPremium(){
        val premium=prefs.preferences.getString("isDashboardPremiumType", "one")
        if (premium == "one"){
            val intent=Intent(this, ActivityPremiumOne::class.java)
            startActivity(intent)
        }else if (premium == "two"){
            val intent=Intent(this, ActivityPremiumTwo::class.java)
            startActivity(intent)
        }else{
            val intent=Intent(this, ActivityPremium::class.java)
            startActivity(intent)
        }
    }


    /**
     * Starts the view model's refresh, sync, warm-up and scheduling routines in this order.
     */
    fun observeFlows(){
        viewModel.refreshDataJob()
        viewModel.startSyncJob()
        viewModel.refreshCoroutine()
        viewModel.syncCoroutine()
        viewModel.warmUpCoroutine()
        viewModel.scheduleTaskJob()
    }


    fun dismissDialog(){
        if(loadingDialog != null && loadingDialog!!.isShowing){
            loadingDialog?.dismiss()
        }
    }

    private var messageShown = false  // Set once the message has been shown

    /**
     * The flag flips before the toast is posted, so only the first call on this activity instance
     * shows anything; runOnUiThread lets callers on other threads use it.
     */
    fun showMessageOnce(message: String) {
        if (!messageShown) {
            messageShown = true
            runOnUiThread {
                ShowCustomToast().show(this, message)
            }
        }
    }

    // Keep the font scale fixed at 1.0 regardless of the system setting
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val configuration = newBase?.resources?.configuration
        // Copying the incoming configuration keeps its other settings, and
        // applyOverrideConfiguration has to run before resources are first used, which is why it
        // happens while attaching.
        val newConfig = Configuration(configuration)
        newConfig.fontScale = 1.0f
        applyOverrideConfiguration(newConfig)
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate binding from child
        binding = inflateBinding()
        // binding is assigned before any hook runs, so subclasses can read it from setupViews
        // onward.
        setContentView(binding!!.root)


        val loadingBinding = RootLayoutBinding.inflate(layoutInflater)
        // One transparent, non-cancelable overlay per activity, so only dismissDialog or onDestroy
        // hides it.
        loadingDialog = Dialog(this, R.style.TransparentDialog).apply {
            setContentView(loadingBinding.root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Lifecycle hooks
        setupViews()
        // observeData runs after setupViews, so observers find views already configured, and
        // afterSetup always comes last.
        observeData()
        setupListeners()
        setupBottomNavigation()
        bindAllListeners()
        afterSetup()

    }

    /**
     * Dismissing a still-showing dialog here keeps its window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }


}
