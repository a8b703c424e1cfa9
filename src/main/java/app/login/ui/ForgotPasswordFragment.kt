/*
 * Runs the forgot-password screen. The user types an e-mail, the click listener asks the
 * subscription manager for a reset, and the session-state LiveData reports Loading, Success or
 * Error to the two observers registered here. Loading shows a blocking bottom-sheet dialog. A
 * Success carrying a true success flag opens the OTP step with the returned address, and an Error
 * shows its message. The back icon, the system back button and the loading dialog's keys all go
 * through one BackPressCallback.
 */
package app.login.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.ViewBindingFragment
import app.budget.listeners.FunctionObserver
import app.observers.ObserverDispatcher
import app.databinding.ForgotPasswordBinding
import app.profile.BackPressCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.login.model.SessionResponse
import com.pellemex.expensemanager.settings.model.UiState
import ui.BackKeyForwarder

class ForgotPasswordFragment : ViewBindingFragment<ForgotPasswordBinding>() {
    /**
     * The back icon's listener, the loading dialog's key forwarder and the activity's back
     * dispatcher all share this one callback, so the three act alike.
     */
    val backPressCallback = BackPressCallback(this, 2)
    /**
     * The sheet is expanded, not draggable, and can't be cancelled by touch or back, so it stays
     * up until the observer calls dismissDialog.
     */
    override fun createLoadingDialog(): Dialog  = BottomSheetDialog(requireContext(),R.style.BottomSheetLoadingDialog).apply {
        behavior.state= BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable=false
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setOnKeyListener(BackKeyForwarder(backPressCallback))
    }


    override fun setupViews() {
        // The sheet's result handler (dispatcher kind 7: code sent, then the code sheet) goes first, as the one below clears the state.
        getSubscriptionManager().getSessionState().observe(this, FunctionObserver(ObserverDispatcher(this, 7)))
        getSubscriptionManager().getSessionState().observe(this, Observer { state ->
            state ?: return@Observer
            when (state) {
                is UiState.Loading -> {
                    showDialog()
                }

                is UiState.Success -> {
                    dismissDialog()
                    (state.data as? SessionResponse)?.takeIf { data -> data.success }
                        ?.let { data ->

                            val bundle = Bundle().apply {
                                // The address is stored under "email", the key OtpClickListener
                                // reads back from its fragment's arguments for resend and verify.
                                putString("email", data.resultMessage.email)
                            }
                            // This is reached only when data is a SessionResponse with success
                            // true; any other Success just closes the dialog.
                            findNavController().navigate(
                                R.id.toOtpVerification,
                                bundle
                            )

                        }
                }

                is UiState.Error -> {
                    dismissDialog()
                    showErrorOnce(state.message)
                }
            }
            // Runs after every non-null state, Loading included; a null state returns early and
            // skips it.
            getSubscriptionManager().clearSessionState()

        })
    }

    override fun setupListeners() {
        binding.backIcon.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding.submitButton.setOnClickListener(ForgotPasswordClickListener(this, 1))
    }

    override fun createBinding(inflater: LayoutInflater, contianers: ViewGroup?): ForgotPasswordBinding {
        return ForgotPasswordBinding.inflate(inflater, contianers, false)

    }

    override fun setupObservers() {
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }
}
