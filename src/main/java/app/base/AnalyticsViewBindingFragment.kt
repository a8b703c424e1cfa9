/*
 * Gives fragment screens a shared base. It inflates a view binding through the subclass's
 * createBinding or inflateBinding and keeps it from onCreateView until onDestroyView. In
 * onViewCreated it builds a non-cancellable transparent loading dialog, then calls the setup hooks
 * in a fixed order. The activity-scoped WalletViewModel and LoginViewModel and the Koin-injected
 * PreferenceStore are exposed under many alias names, and all of them return the same instances.
 * Error and sign-out messages go through flag-guarded dialogs built by DialogGenerator, and
 * analytics events are logged through the FirebaseAnalytics instance held by AnalyticsHolder.
 */
package app.base

import app.analytics2.AnalyticsHolder
import app.auth.data.LoginViewModel
import app.databinding.RootLayoutBinding
import app.util3.PreferenceStore
import app.viewmodel.WalletViewModel
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses set VB to their layout's generated binding and override createBinding or
 * inflateBinding; every other hook defaults to doing nothing.
 */
abstract class AnalyticsViewBindingFragment<VB : ViewBinding> : Fragment(),
    DialogTextFunction {
    /**
     * Non-null only from onCreateView until onDestroyView; binding and requireBinding throw
     * IllegalStateException outside that window.
     */
    private var _binding: VB? = null
    /**
     * Loading dialog built in onViewCreated. It stays null if the fragment or activity was not
     * alive then, and in that case showDialog and dismissDialog do nothing.
     */
    private var dialog: Dialog? = null
    /**
     * True while the sign-out dialog from showDialogOnce is open, so a second session error does
     * not stack another dialog; the dialog's callback clears it.
     */
    private var isShowingDialog = false
    /**
     * Once true, showErrorOnce returns at once. This code never resets it, so another error dialog
     * can appear only after something assigns false.
     */
    var isErrorShown = false
    /**
     * Reassigned from AnalyticsHolder on each log call; reading it before either log method has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Resolved lazily by Koin on first read. The JVM getter name stops the property getter from
     * clashing with the explicit getPreferenceStore() below.
     */
    @get:JvmName("preferenceStoreValue")
    val preferenceStore: PreferenceStore by inject()

    /**
     * ownerProducer scopes the view model to the host activity, so every fragment of that activity
     * shares one WalletViewModel. The first read must happen while attached, because
     * requireActivity throws otherwise.
     */
    @get:JvmName("repositoryValue")
    val repository: WalletViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Also activity-scoped. Here it is used only for the sign-out in showDialogOnce and is exposed
     * as loginViewModel.
     */
    private val subscriptionManager: LoginViewModel by viewModel(ownerProducer = { requireActivity() })

    // Ensure binding is non-null by throwing an exception if not initialized
    val binding: VB
        /**
         * The JVM name keeps this getter apart from the explicit getBinding() declared below.
         */
        @JvmName("bindingValue") get() = _binding ?: throw IllegalStateException("Binding is not initialized")

    // The screens read the activity's WalletViewModel both as repository and as viewModel, and
    // call these getters by their Java names too.
    val viewModel: WalletViewModel
        /**
         * The JVM name avoids a clash with getViewModel(), which returns the same instance.
         */
        @JvmName("viewModelValue") get() = repository

    fun getRepository(): WalletViewModel = repository

    fun getViewModel(): WalletViewModel = repository

    fun getPreferenceStore(): PreferenceStore = preferenceStore

    // Some screens name the store prefsStore or prefs, and the view model sharedPrefManager.
    val prefsStore: PreferenceStore
        get() = preferenceStore

    val prefs: PreferenceStore
        get() = preferenceStore

    val sharedPrefManager: WalletViewModel
        get() = repository

    /**
     * Uses requireContext, so calling it once the fragment is detached throws
     * IllegalStateException.
     */
    fun showToast(message: String?) {
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
    }

    // The screens' state observers call these forms of the base's dialog and toast helpers.
    val walletViewModel: WalletViewModel
        get() = repository

    fun getPreferences(): PreferenceStore = preferenceStore

    val loginViewModel: LoginViewModel
        get() = subscriptionManager

    fun requireViewBinding(): VB = requireBinding()

    /**
     * showLoading and showProgress open the same loading dialog, and hideLoading and
     * dismissBottomSheet close it; none of them touches a bottom sheet.
     */
    fun showLoading() = showDialog()

    fun hideLoading() = dismissDialog()

    fun showProgress() = showDialog()

    fun dismissBottomSheet() = dismissDialog()

    fun walletViewModel(): WalletViewModel = repository

    fun viewModel(): WalletViewModel = repository

    fun preferences(): PreferenceStore = preferenceStore

    // Several screens declare their own showMessage(String); the JVM name keeps the two apart.
    @JvmName("showMessageText")
    fun showMessage(message: String?) = showToast(message)

    /**
     * A null message becomes empty. showErrorOnce then shows nothing but still sets isErrorShown.
     */
    fun showError(message: String?) = showErrorOnce(message.orEmpty())

    /**
     * The no-internet and network-error cases show the same string as a short toast.
     */
    fun showNoInternet() = showToast(getString(R.string.internet_message))

    fun showNetworkError() = showToast(getString(R.string.internet_message))

    fun showTimeout() = showToast(getString(R.string.an_unexpected_error_occurred_please_try_again))

    fun showFallbackError() = showToast(getString(R.string.an_unexpected_error_occurred_please_try_again))

    /** A session the server no longer accepts: the sign-out dialog. */
    fun handleSessionError() = showDialogOnce()

    /**
     * Same as handleSessionError: both open the sign-out dialog through showDialogOnce.
     */
    fun handleUnauthorized() = showDialogOnce()

    fun getBinding(): VB = binding

    // Create the binding for the current layout; subclasses override this or inflateBinding.
    open fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VB = inflateBinding(inflater, container)

    /**
     * The default throws, so a subclass that overrides neither inflation hook fails in
     * onCreateView with its own class name in the message.
     */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        throw IllegalStateException("${javaClass.simpleName} overrides neither createBinding nor inflateBinding")

    // Observers - can be overridden in subclasses
    open fun setupObservers() {
    }

    open fun observeViewModel() {
    }

    open fun setupBottomSheet() {
    }

    open fun setupListeners8() {
    }

    open fun setupListeners22() {
    }

    // Runs on every onResume - can be overridden in subclasses
    open fun onResumeData() {
    }

    /**
     * super runs first, so onResumeData sees the fragment already resumed.
     */
    override fun onResume() {
        super.onResume()
        onResumeData()
    }

    // Setup views - can be overridden in subclasses
    open fun setupViews() {
        // Override in subclasses
    }

    // Setup listeners - can be overridden in subclasses
    open fun setupListeners() {
        // Override in subclasses
    }

    // Runs 500 ms after onViewCreated - can be overridden in subclasses
    protected open fun getScreenVisitsAnalytics() {
        // Override in subclasses
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is set before onViewCreated, so every setup hook can read binding.
        _binding = createBinding(inflater, container)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Dismiss dialog before destroying the view
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // Cleared last, after the loading dialog is dismissed; binding reads then throw until the
        // next onCreateView.
        _binding = null
    }

    /**
     * Overrides must call super, or the loader dialog is never built and no setup hooks run. The
     * order is observers, listeners, views, click listeners, then the delayed analytics hook.
     */
    @CallSuper
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The dialog is built only when a context exists, the activity is neither finishing nor
        // destroyed, and the fragment is added and not detached. Any exception is printed and
        // swallowed, which leaves dialog null, and the hooks below still run.
        context?.let {
            try {
                if (activity?.isFinishing == false && activity?.isDestroyed == false && isAdded(
                        ) == true && isDetached == false
                ) {
                    // Inflated with the activity's inflater and no parent, because the layout
                    // becomes the dialog's own content view.
                    val rootBinding = RootLayoutBinding.inflate(requireActivity().layoutInflater)
                    dialog = Dialog(requireActivity(), R.style.TransparentDialog).apply {
                        setContentView(rootBinding.root)
                        // Neither back press nor an outside tap closes it; only dismissDialog or
                        // onDestroyView do.
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Subclasses can rely on this order: all observing hooks run before any listener hook, and
        // setupViews runs before bindAllListeners.
        setupObservers()
        observeViewModel()
        setupListeners()
        setupListeners8()
        setupListeners22()
        // Set up the UI
        setupBottomSheet()
        setupViews()
        bindAllListeners()
        // Posted to the main looper and run 500 ms later, after every setup hook has returned.
        Handler(Looper.getMainLooper()).postDelayed({ getScreenVisitsAnalytics() }, 500)
    }

    // Safe access to binding
    fun requireBinding(): VB =
        _binding ?: throw IllegalStateException("Binding is not initialized")

    /**
     * Fetches the shared analytics instance on each call and logs the event with an empty
     * parameter bundle.
     */
    fun logEvent(event: String) {
        firebaseAnalytics = AnalyticsHolder.getAnalytics()
        val params = Bundle().apply {
        }
        firebaseAnalytics.logEvent(event, params)
    }

    fun logOneTimeAccountCreateFailed(
        event: String,
        errorMessage: String,
    ) {
        // The event is logged under the caller's name, with the error text and a fixed event_name
        // string as parameters.
        firebaseAnalytics = AnalyticsHolder.getAnalytics()
        val params = Bundle().apply {
            putString("error_message", errorMessage)
            putString("event_name", "onOneTimeAccountCreateFailedAndroid")
        }
        firebaseAnalytics.logEvent(event, params)
    }

    /**
     * Opens the sign-out dialog. Confirming signs out, clears the preference store and starts the
     * login screen in a fresh task. The flag is cleared whenever the callback fires, whatever the
     * choice.
     */
    fun showDialogOnce() {
        if (isShowingDialog) return // Prevent multiple showings

        context?.let {

            try {
                if (activity?.isFinishing == false && activity?.isDestroyed == false && isAdded(
                        ) == true && isDetached == false
                ) {
                    val title = getString(R.string.duplicate)
                    val subTitle = getString(R.string.this_email_duplicate_label)
                    // Set only after the alive checks pass, so a call skipped here does not block
                    // a later one.
                    isShowingDialog = true
                    DialogGenerator.customAlertDialog(
                        requireContext(),
                        title,
                        subTitle,
                        "Okay",
                        "Cancel",
                        false,
                    ) {
                        // Handle positive action
                        if (it) {
                            // Sign-out and clearing happen before the login activity is started.
                            subscriptionManager.signOutFirebase()
                            preferenceStore.clearAll()
                            startActivity(
                                Intent(
                                    activity,
                                    ActivityLogInStart::class.java,
                                ).apply {
                                    // NEW_TASK together with CLEAR_TASK removes every activity in
                                    // the current task, so Back cannot return to the signed-in
                                    // screens.
                                    flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                },
                            )
                            activity?.finish()
                        }
                        isShowingDialog = false // Reset flag when dialog is dismissed
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing while dialog is null, for example before onViewCreated or after its alive
     * checks failed; a call while the dialog is already showing is ignored.
     */
    fun showDialog() {
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    /**
     * Reads the stored premium type, defaulting to "one" when the key is absent. "one" opens
     * ActivityPremiumOne, "two" opens ActivityPremiumTwo, and any other value, including a stored
     * null, opens ActivityPremium.
     */
    fun navigateToPremium() {
        val type = preferenceStore.preferences.getString("isDashboardPremiumType", "one")

        if (type == "one") {
            startActivity(
                Intent(
                    requireActivity(),
                    ActivityPremiumOne::class.java,
                ),
            )
        } else if (type == "two") {
            startActivity(
                Intent(
                    requireActivity(),
                    ActivityPremiumTwo::class.java,
                ),
            )
        } else {
            startActivity(
                Intent(
                    requireActivity(),
                    ActivityPremium::class.java,
                ),
            )
        }
    }

    /**
     * The flag is set before the alive checks. So a message dropped because the fragment is not
     * alive still blocks every later call.
     */
    fun showErrorOnce(msg: String) {
        if (isErrorShown) return // Prevent multiple showings
        isErrorShown = true // Mark as shown immediately

        // Built as a lambda that repeats the alive checks and swallows any exception from building
        // the dialog; it runs immediately below only when those checks pass.
        val showErrorDialog = {
            try {
                context?.let {
                    context?.let {
                        context?.let {
                            if (activity?.isFinishing == false && activity?.isDestroyed == false && isAdded(
                                    ) == true && isDetached == false
                            ) {
                                // An empty message shows no dialog.
                                if (msg.isNotEmpty() || msg != "") {
                                    // The result callback is empty, so neither button triggers
                                    // further work here.
                                    DialogGenerator.customAlertDialog(
                                        requireContext(),
                                        context?.getString(R.string.error).toString(),
                                        msg,
                                        context?.getString(R.string.okay).toString(),
                                        context?.getString(R.string.cancel).toString(),
                                        false,
                                    ) { }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (context != null) {
            context?.let {
                if (activity?.isFinishing == false && activity?.isDestroyed == false && isAdded(
                        ) == true && isDetached == false
                ) {
                    showErrorDialog()
                }
            }
        }
    }
}
