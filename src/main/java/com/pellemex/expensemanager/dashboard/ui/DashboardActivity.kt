/*
 * Hosts the main bottom-navigation screen. setupViews sets up the edge-to-edge layout, navigation,
 * the EventBus subscription, Remote Config fetching and live updates, and a flexible in-app update
 * check, then handles the add-record shortcut intent. afterSetup loads the wallet, accounts and
 * user details, while observeData turns one-shot view-model events into navigation calls or the
 * add-transaction sheet. The lateinit navController is assigned in setupViews, and the back
 * handler, observers and openBudgetDetails all depend on it. The listeners registered in
 * setupViews (EventBus, config updates, install state) are released in onDestroy, and onResume
 * republishes three launcher shortcuts.
 */
package com.pellemex.expensemanager.dashboard.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.RefreshAccountList
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import com.pellemex.expensemanager.settings.ui.ActivityContactUs
import com.pellemex.expensemanager.settings.ui.ActivitySetting
import common.EventObserver
import app.dashboard.handlers.DashboardActivityCallbacks
import app.databinding.MainNavBinding
import app.dashboard.handlers.DashboardObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding is nullable, which is why each use here unwraps it with the !! operator; reading it
 * while it is null throws NullPointerException.
 */
class DashboardActivity : BaseActivity<MainNavBinding>() {
    /**
     * Reading this before setupViews assigns it throws UninitializedPropertyAccessException, and
     * that applies to back handling, the observers and openBudgetDetails alike.
     */
    lateinit var navController: NavController
    var stateFlag = false
    var isRestoring = false
    /**
     * Created in setupViews and kept nullable, so the install listener, the snackbar action and
     * onDestroy all reach it through safe calls.
     */
    var updateManager: AppUpdateManager? = null
    var pendingData: Any? = null
    /**
     * Kept so that onDestroy unregisters the same instance that setupViews registered.
     */
    var updateListener: InstallStateUpdatedListener? = null
    /**
     * The handle returned by addOnConfigUpdateListener; onDestroy removes it and sets it to null,
     * so real-time config updates stop with the activity.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null
    val listenerList = ArrayList<String>()
    val reminderTypes = arrayListOf(
        "BUDGET_REMINDER",
        "RECURRING_BILL_REMINDER",
        "TXN_THRESHOLD_EXCEED_REMINDER",
        "TXN_ACCOUNT_REMINDER",
        "TXN_LABEL_REMINDER",
        "TXN_HEAD_CATEGORY_REMINDER",
        "TXN_INACTIVITY_REMINDER",
        "GROUP_ACTIVITY_REMINDER",
        "SUMMARY_REPORT",
    )

    /**
     * Resolved on first access, which is the settings call in setupViews; the config-update
     * listener later uses this same instance.
     */
    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    val pendingItems = ArrayList<Any>()
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. It receives only the result of the flexible update flow
     * started in setupViews, and it logs any result other than RESULT_OK.
     */
    val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                Log.e(TAG, "❌ Update failed or canceled: $result")
            }
        }

    /**
     * Runs the one-time wiring in a fixed order: navController is assigned before anything that
     * navigates can fire, and the install listener is registered before an update flow is
     * requested.
     */
    override fun setupViews() {
        // Both the light and the dark scrim of the navigation bar are white, so the bar stays
        // white in either theme.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.colorWhite),
                ContextCompat.getColor(this, R.color.colorWhite),
            ),
        )

        // Zeroing the bottom nav's padding keeps the system insets from padding the bar. The
        // insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.bottomNav) { view, insets ->
            view.setPadding(0, 0, 0, 0)
            insets
        }
        logEvent("onDashboardActAndroid")
        // Pairs with the unregister call in onDestroy; without this call onRefreshAccountList
        // would never receive events.
        EventBus.getDefault().register(this)
        // Bound to this activity as the lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The cast expects R.id.nav_host_fragment to be a NavHostFragment; any other fragment type
        // there throws ClassCastException.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // setupBottomNavigation installs its own item-selected listener, which replaces the one
        // set here if it runs afterwards.
        NavigationUI.setupWithNavController(binding!!.bottomNav, navController)

        // Only requests the FCM token and logs the outcome; the token value itself is not used in
        // this method.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e(TAG, "FCM token saved successfully")
            } else {
                Log.e(TAG, "Something wrong")
            }
        }

        // A zero minimum fetch interval lets each fetchAndActivate reach the server instead of
        // being served from a cached fetch.
        remoteConfig
            .setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(
                    0)
                .build())
        // Three listeners chain on the same task: a success log, a failure log, and
        // DashboardActivityCallbacks built with argument 2. The cast types that last listener for
        // the Boolean result of fetchAndActivate.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.e(TAG, "Remote config fetched and activated")
                }
            }
            .addOnFailureListener { error ->
                Log.e(TAG, "Remote config fetch failed: ${error.message}")
            }
            .addOnCompleteListener(this, app.dashboard.handlers.DashboardActivityCallbacks(this, 2) as com.google.android.gms.tasks.OnCompleteListener<Boolean>)
        // A real-time update triggers a new fetchAndActivate only when adsConfigAndroid is among
        // the changed keys. Changes to any other key stay inactive until the next fetch.
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                if (configUpdate.updatedKeys.contains(
                        "adsConfigAndroid")
                ) {
                    remoteConfig.fetchAndActivate()
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.e(TAG, "Config update error: ${error.message}")
            }
        })
        updateManager = AppUpdateManagerFactory.create(this)

        // On DOWNLOADED it calls completeUpdate and also shows the snackbar, whose Install action
        // offers the same call. Every other status is only logged.
        updateListener =
            InstallStateUpdatedListener { state ->
                when (state.installStatus()) {
                    InstallStatus.DOWNLOADED -> {
                        Log.e(TAG, "Update got download")
                        updateManager?.completeUpdate()
                        showUpdateSnackbar()
                    }

                    InstallStatus.FAILED -> Log.e(TAG, "❌ Update failed")
                    InstallStatus.DOWNLOADING -> Log.e(TAG, "⏳ Downloading update")
                    InstallStatus.CANCELED -> Log.e(TAG, "❌ Update canceled")
                    InstallStatus.INSTALLED -> Log.e(TAG, "✅ Update installed")
                    InstallStatus.INSTALLING -> Log.e(TAG, "⏳ Installing update")
                    InstallStatus.PENDING -> Log.e(TAG, "⏳ Update pending")
                    InstallStatus.UNKNOWN -> Log.e(TAG, "⏳ Update UNKNOWN")
                }
            }

        // Registered before any update flow is requested, so progress from that flow reaches the
        // listener.
        updateListener?.let { updateManager?.registerListener(it) }

        val appUpdateInfoTask = updateManager?.appUpdateInfo

        // A flow starts only when Play reports UPDATE_AVAILABLE and also allows FLEXIBLE. For
        // example, an available update that permits only IMMEDIATE is ignored. Any result arrives
        // in updateLauncher.
        appUpdateInfoTask?.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                Log.e(TAG, "✅ Update is available and Request to start an update")
                updateManager?.startUpdateFlowForResult(
                    it,
                    updateLauncher, // Your ActivityResultLauncher
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                )
            }
        }
        // Opened from the "add transaction" app shortcut: reset the draft and show the sheet
        val action = intent?.action
        val showBottomSheet = intent.getBooleanExtra("showBottomSheet", false)
        // Both conditions must hold: the action alone, or the extra alone, opens nothing.
        if (action == "com.pellemex.expensemanager.ADD_NEW_RECORD" && showBottomSheet) {
            // Every draft field is set to null so the sheet opens empty rather than showing a
            // previous entry.
            viewModel.apply {
                selectedCategory.value = null
                selectedSubCategory.value = null
                selectedAccount.value = null
                selectedToAccount.value = null
                selectedLabels.value = null
                selectedDate.value = null
                transactionAmount.value = null
                transactionNote.value = null
                selectedPaymentMode.value = null
                attachedImage.value = null
            }
            // The stored last category, subcategory and account are cleared too, alongside the
            // view-model draft.
            prefs.clearLastCategory()
            prefs.clearLastSubCategory()
            prefs.clearLastAccount()
            logEvent("onAddRecordClickAndroid")
            BottomSheetAddTransactionNew().show(
                supportFragmentManager,
                "BottomSheetAddTransaction"
            )
        }
    }

    override fun inflateBinding(): MainNavBinding = MainNavBinding.inflate(this.layoutInflater)

    /**
     * Passes the id under the budgetId key. The action belongs to the home graph, and navigate
     * throws IllegalArgumentException if the current destination has no such action.
     */
    fun openBudgetDetails(budgetId: String) {
        val bundle = bundleOf("budgetId" to budgetId)

        navController.navigate(R.id.action_home_to_budgetExpandedFragment, bundle)
    }

    // The names DashboardObserver and the bottom-nav listener use for the binding and for opening
    // a budget.
    val _binding: MainNavBinding? get() = binding
    fun selectBudget(budgetId: String) = openBudgetDetails(budgetId)
    fun navigateToBudget(budgetId: String) = openBudgetDetails(budgetId)

    /**
     * DashboardActivityCallbacks is asked first, using a new instance on each tap. Only when it
     * returns false does NavigationUI handle the item, and the lambda returns whether either of
     * them handled it.
     */
    override fun setupBottomNavigation() {
        binding!!.bottomNav.setOnItemSelectedListener { item ->
            DashboardActivityCallbacks(this, 0).onNavigationItemSelected(item) || NavigationUI.onNavDestinationSelected(item, navController)
        }
    }

    /**
     * Each call launches in a new main-dispatcher CoroutineScope; both afterSetup and the
     * RefreshAccountList event come through here.
     */
    fun refreshAccounts() {
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.loadAccounts()
        }
    }

    /**
     * Enabled from creation, so it takes every back press. Away from home it navigates to home,
     * popping the stack down to home while keeping home itself and reusing the top instance. On
     * home it finishes the activity.
     */
    val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navOptions: NavOptions =
                    NavOptions.Builder()
                        .setPopUpTo(R.id.homeFragment, inclusive = false)
                        .setLaunchSingleTop(true)
                        .build()

                // A null current destination compares unequal to homeFragment, so that case also
                // navigates home.
                val currentDestinationId = navController.currentDestination?.id

                if (currentDestinationId != R.id.homeFragment) {
                    navController.navigate(R.id.homeFragment, null, navOptions)

                    // findItem returns null if nav_home is missing from the menu, hence the safe
                    // call.
                    val menuItem = binding!!.bottomNav.menu.findItem(R.id.nav_home)
                    menuItem?.isChecked = true
                } else {
                    finish()
                    return
                }
            }
        }

    /**
     * Undoes the registrations made in setupViews: the EventBus subscription, the config-update
     * handle and the install listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        configUpdateRegistration?.remove()
        configUpdateRegistration = null
        updateListener?.let { updateManager?.unregisterListener(it) }
    }

    /**
     * EventBus delivers each posted RefreshAccountList here on the main thread; events whose flag
     * is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAccountList(isRefreshAccount: RefreshAccountList) {
        if (isRefreshAccount.isRefreshAccount) {
            refreshAccounts()
        }
    }

    /**
     * Only request code 101 is handled, and its denial is reported as a notification permission.
     * Any other code is passed to the superclass only.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When permission is granted, the FCM token is requested again in the same way as
                // in setupViews.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.e(TAG, "FCM token saved successfully")
                        } else {
                            Log.e(TAG, "Something wrong")
                        }
                    }
            } else {
                showMessageOnce("Notification permission denied")
            }
        }
    }

    /**
     * The selected wallet is fetched only for a logged-in user with a non-empty stored wallet id,
     * while accounts and user details load every time. The last step runs
     * DashboardStartupCoroutine, built with this activity, on the main dispatcher.
     */
    override fun afterSetup() {
        if (prefs.isLogin() && prefs.getSelectedWallet().isNotEmpty()){
            viewModel.fetchSelectedWallet(prefs.getSelectedWallet())
        }
        refreshAccounts()
        viewModel.loadUserDetails()
        CoroutineScope(Dispatchers.Main).launch(block = app.dashboard.handlers.DashboardStartupCoroutine(this))
    }

    /**
     * Most events map to a single destination id. openBottomSheet and openBottomSheetEdit both
     * show the same sheet class under the same tag that the shortcut path uses.
     */
    override fun observeData() {
        viewModel.apply {
            openCalculator.observe(
                this@DashboardActivity,
                EventObserver {
                    navController.navigate(R.id.calculatorFragment)
                },
            )
            openSeeMoreBudget.observe(
                this@DashboardActivity,
                EventObserver {
                    navController.navigate(R.id.budgetFragment)
                },
            )
            textImageConverter.observe(
                this@DashboardActivity,
                EventObserver {
                    navController.navigate(R.id.textImageConverterFragment)
                },
            )
            openTransactionEntityView.observe(
                this@DashboardActivity,
                EventObserver {
                    navController.navigate(R.id.transactionEntityFragment)
                },
            )
            openFullTransaction.observe(
                this@DashboardActivity,
                EventObserver {
                    navController.navigate(R.id.allTransactionFragment)
                },
            )
            openAllBudgetScreen.observe(
                this@DashboardActivity,
                EventObserver {
                    navController.navigate(R.id.allBudgetFragment)
                },
            )
            openSeeAllScheduledPayment.observe(
                this@DashboardActivity,
                EventObserver {
                    navController.navigate(R.id.scheduledPaymentFragment)
                },
            )
            openBottomSheet.observe(
                this@DashboardActivity,
                EventObserver {
                    BottomSheetAddTransactionNew().show(
                        supportFragmentManager,
                        "BottomSheetAddTransaction"
                    )
                },
            )

            openBottomSheetEdit.observe(
                this@DashboardActivity,
                EventObserver {
                    BottomSheetAddTransactionNew().show(
                        supportFragmentManager,
                        "BottomSheetAddTransaction"
                    )
                },
            )
            // Goes through openBudgetDetails, so it has the same requirement on the current
            // destination.
            openBudgetDetail.observe(
                this@DashboardActivity,
                EventObserver<String> { budgetId ->
                    openBudgetDetails(budgetId)
                },
            )
            // A budget picked on the dashboard's budget card opens its detail.
            budgetUpdates.observe(this@DashboardActivity) { it?.let { b -> DashboardObserver(this@DashboardActivity, 0).invoke(b) } }
            // The budgets on the server (the start's first page): the Budget tab opens the first.
            budgetFilterState.observe(this@DashboardActivity) { DashboardObserver(this@DashboardActivity, 7).invoke(it) }
            // The signed-in user's details (GET user/{id}): their plan sets the premium flag.
            userDetailsState.observe(this@DashboardActivity) { DashboardObserver(this@DashboardActivity, 3).invoke(it) }
            // The device registered for push: a user with no alert types yet gets the default ones.
            notificationState.observe(this@DashboardActivity) { DashboardObserver(this@DashboardActivity, 5).invoke(it) }
            // A statistics hub row (updateBudgetAdapter) opens the report.
            cancelEvents.observe(this@DashboardActivity) { DashboardObserver(this@DashboardActivity, 8).invoke(it) }
        }
    }

    /**
     * Runs before super.onResume. On API 25 and above it replaces the whole dynamic shortcut set
     * on every resume, so ids 1 to 3 are overwritten rather than added; older versions publish no
     * shortcuts.
     */
    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            // The intent targets this activity with the action and extra that setupViews checks,
            // so tapping the shortcut opens the add-record sheet with a cleared draft.
            val shortcutAddTransaction =
                ShortcutInfo.Builder(this, "1").setShortLabel("Add Transaction")
                    .setLongLabel("Add Expense/Income")
                    .setIcon(Icon.createWithResource(this, R.mipmap.addnewtrs_foreground))
                    .setIntent(
                        Intent(this, DashboardActivity::class.java)
                            .setAction("com.pellemex.expensemanager.ADD_NEW_RECORD")
                            .putExtra("showBottomSheet", true),
                    ).build()

            val shortcutHelpAndFeedback =
                ShortcutInfo.Builder(this, "2").setShortLabel("Help and Feedback")
                    .setLongLabel("Submit your query")
                    .setIcon(Icon.createWithResource(this, R.mipmap.feedback_foreground))
                    .setIntent(Intent(this, ActivityContactUs::class.java).setAction(Intent.ACTION_VIEW)).build()

            val shortcutSettings =
                ShortcutInfo.Builder(this, "3").setShortLabel("Settings")
                    .setLongLabel("Global app settings")
                    .setIcon(Icon.createWithResource(this, R.mipmap.settings_foreground))
                    .setIntent(Intent(this, ActivitySetting::class.java).setAction(Intent.ACTION_VIEW))
                    .build()
            // getSystemService can return null, and in that case no shortcuts are set.
            if (shortcutManager != null) shortcutManager.dynamicShortcuts =
                listOf(shortcutAddTransaction, shortcutHelpAndFeedback, shortcutSettings)
        }

        super.onResume()
    }

    /**
     * Shown when the install listener sees DOWNLOADED. Because it is indefinite, it stays until
     * the user acts on it or it is dismissed, and its Install action does nothing if updateManager
     * is null.
     */
    fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(binding!!.contentLayout, "New app is ready!", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("Install") { updateManager?.completeUpdate() }
        snackbar.setActionTextColor(getColor(R.color.colorWhite))
        snackbar.show()
    }

    /**
     * TAG labels every log line in this activity.
     */
    companion object {
        const val defaultCount = 0
        private const val TAG = "DashboardActivity"
    }
}
