/*
 * Gives bottom-sheet screens a base. It keeps a view binding from onCreateView until
 * onDestroyView, exposes the activity-scoped WalletViewModel and LoginViewModel and the injected
 * PreferenceStore under alias names, and offers a transparent loading dialog plus flag-guarded
 * sign-out and error dialogs. The sheet's own window comes from a chain of overridable factories
 * that ends at the BottomSheetDialogFragment default. The loading dialog is built in onCreateView
 * just after the binding is inflated, and onViewCreated only runs the setup hooks.
 */
package app.base

import app.auth.data.LoginViewModel
import app.databinding.RootLayoutBinding
import app.util3.PreferenceStore
import app.viewmodel.WalletViewModel
import app.settings.handlers.performOnceAndCatch
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses set VB and override createBinding or inflateBinding. The sheet's window dialog and
 * the loading dialog held in dialog are two separate Dialogs.
 */
abstract class ViewBindingFragment<VB : ViewBinding> : BottomSheetDialogFragment(),
    DialogTextFunction {
    /**
     * Non-null from onCreateView until onDestroyView; binding reads it with !!, so access outside
     * that window throws NullPointerException.
     */
    private var _binding: VB? = null
    /**
     * Transparent, non-cancellable loading dialog, separate from the sheet itself. It is null when
     * the alive checks in onCreateView failed.
     */
    private var dialog: Dialog? = null
    /**
     * True while the sign-out dialog is open; cleared in that dialog's callback.
     */
    private var isShowingDialog = false
    /**
     * Once true, showErrorOnce returns immediately; this class never sets it back to false.
     */
    var isErrorShown = false

    @get:JvmName("preferenceStoreValue")
    val preferenceStore: PreferenceStore by inject()

    /**
     * Scoped to the host activity, so the sheet shares one WalletViewModel with that activity and
     * its other fragments.
     */
    @get:JvmName("repositoryValue")
    val repository: WalletViewModel by viewModel(ownerProducer = { requireActivity() })
    @get:JvmName("subscriptionManagerValue")
    private val subscriptionManager: LoginViewModel by viewModel(ownerProducer = { requireActivity() })

    val binding: VB
        /**
         * The JVM name keeps this getter apart from getBinding().
         */
        @JvmName("bindingValue") get() = _binding!!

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

    fun getBinding(): VB = binding

    // The forms the screens and their listeners call; each hands on to the member above or below.
    fun requireBinding(): VB = binding

    fun viewModel(): WalletViewModel = repository

    val sharedViewModel: WalletViewModel
        get() = repository

    fun getSubscriptionManager(): LoginViewModel = subscriptionManager

    /**
     * Dismisses the whole sheet, unlike dismissDialog, which only hides the loading dialog.
     */
    fun closeScreen() = dismiss()

    /**
     * requireContext throws if the sheet is already detached.
     */
    fun showToast(message: String?) =
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()

    fun showMessage(message: String?) = showToast(message)

    // LabelFragmentHolder declares its own showError(String); the JVM name keeps the two apart.
    @JvmName("showErrorText")
    fun showError(message: String?) = showErrorOnce(message.orEmpty())

    /** Runs block with the host activity only while this fragment and its activity are alive. */
    fun safeActivity(block: (Activity) -> Any?) = performOnceAndCatch(this, block)

    // Create the binding for the current layout; subclasses override this or inflateBinding.
    open fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VB = inflateBinding(inflater, container)

    /**
     * The default throws, naming the subclass, when neither inflation hook is overridden.
     */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        throw IllegalStateException("${javaClass.simpleName} overrides neither createBinding nor inflateBinding")

    // The sheet's dialog: subclasses override one of onCreateDialog(), createDialog() or
    // createLoadingDialog(); with none, the plain bottom-sheet dialog is used.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = onCreateDialog()

    /**
     * The saved state is dropped here: each factory takes no arguments, and the last one passes
     * null to the framework.
     */
    open fun onCreateDialog(): Dialog = createDialog()

    open fun createDialog(): Dialog = createLoadingDialog()

    /**
     * Ends the chain. super means BottomSheetDialogFragment's own dialog, built with null saved
     * state.
     */
    open fun createLoadingDialog(): Dialog = super.onCreateDialog(null)

    // Runs last in onViewCreated, once observers and listeners are in place.
    open fun loadData() {
    }

    open fun setupViews() {
        // Override in subclasses
    }

    open fun setupObservers() {
        // Override in subclasses
    }

    open fun setupListeners() {
        // Override in subclasses
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must come first, because the return below reads binding through !!.
        _binding = createBinding(inflater, container)

        // Same alive checks as the dialog helpers. Any exception is printed and swallowed, which
        // leaves dialog null, so showDialog later does nothing.
        context?.let {
            try {
                if (activity?.isFinishing == false && activity?.isDestroyed == false && isAdded(
                        ) == true && isDetached == false
                ) {
                    // Inflated with the activity's inflater and no parent, since it becomes the
                    // dialog's content view.
                    val rootBinding = RootLayoutBinding.inflate(requireActivity().layoutInflater)
                    dialog =
                        Dialog(
                            requireActivity(),
                            com.pellemex.expensemanager.R.style.TransparentDialog,
                        ).apply {
                            setContentView(rootBinding.root)
                            // Back press and outside taps are ignored; only dismissDialog or
                            // onDestroyView close it.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Dismiss dialog before destroying the view
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // Cleared after the loading dialog is dismissed; binding then throws until the next
        // onCreateView.
        _binding = null
    }

    /**
     * Overrides must call super, or none of the setup hooks run. The hooks run in this order:
     * observers, views, click listeners, listeners, then loadData.
     */
    @CallSuper
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The loading dialog already exists at this point, so showDialog works inside any of these
        // hooks.
        setupObservers()
        setupViews()
        bindAllListeners()
        setupListeners()
        loadData()
    }

    /**
     * Opens the sign-out dialog. Confirming signs out, clears the preference store and starts the
     * login screen in a fresh task; any result clears the flag.
     */
    fun showDialogOnce() {
        if (isShowingDialog) return // Prevent multiple showings

        context?.let {

            try {
                if (activity?.isFinishing == false && activity?.isDestroyed == false && isAdded(
                        ) == true && isDetached == false
                ) {
                    val title = getString(com.pellemex.expensemanager.R.string.duplicate)
                    val subTitle = getString(
                        com.pellemex.expensemanager.R.string.this_email_duplicate_label,
                    )
                    // Set only after the checks pass, so a skipped call does not block a later
                    // one.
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
                            subscriptionManager.signOutFirebase()
                            preferenceStore.clearAll()
                            startActivity(
                                Intent(
                                    activity,
                                    ActivityLogInStart::class.java,
                                ).apply {
                                    // CLEAR_TASK with NEW_TASK removes every activity in the
                                    // current task, so Back cannot reach the signed-in screens.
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
     * Does nothing while dialog is null or already showing.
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
     * Reads the stored premium type, defaulting to "one" when absent. "one" and "two" pick their
     * own screens, and any other value, including a stored null, opens ActivityPremium.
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
     * The flag is set before the alive checks, so a message dropped because the sheet is not alive
     * still blocks every later one.
     */
    fun showErrorOnce(msg: String) {
        if (isErrorShown) return // Prevent multiple showings
        isErrorShown = true // Mark as shown immediately

        // Lambda that repeats the alive checks and swallows any exception from building the
        // dialog; it runs at once below only if the outer checks pass.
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
                                        context?.getString(com.pellemex.expensemanager.R.string.error)
                                            .toString(),
                                        msg,
                                        context?.getString(com.pellemex.expensemanager.R.string.okay)
                                            .toString(),
                                        context?.getString(com.pellemex.expensemanager.R.string.cancel)
                                            .toString(),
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
