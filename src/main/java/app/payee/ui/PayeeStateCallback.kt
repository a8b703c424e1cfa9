/*
 * Reacts to the create-payee form's data and UiState streams, selected by kind. Kind 0 fills the
 * form from an existing Payee and switches it into update mode. Kind 1 handles the create result,
 * kind 2 the update or delete result, and any other value shows a Yes/No delete confirmation on
 * the Activity it receives. Kind 0 sets fragment.isSaving and fragment.payeeName, which
 * PayeeClickListener's save branch then reads to choose update over create. Kinds 1 and 2 show or
 * hide loading, report the outcome and finally clear their state in the view model.
 */
package app.payee.ui

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ExtendedFormBinding
import app.util3.BooleanDialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.dashboard.transaction.fragment.FragmentCreatePayee
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse
import com.pellemex.expensemanager.settings.model.UiState

class PayeeStateCallback(private val fragment: FragmentCreatePayee, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                // A null payee leaves the form untouched and stays in create mode.
                val payee = state as Payee? ?: return
                val b = fragment.requireBinding() as ExtendedFormBinding
                b.label.text = fragment.context?.getString(R.string.update_payee)
                fragment.isSaving = true
                fragment.payeeName = payee._id
                b.icon2.visibility = View.VISIBLE
                b.icon3.visibility = View.GONE
                b.input4.setText(payee.name)
                b.input1.setText(payee.business)
                b.input2.setText(payee.email)
                // The string form of mobile is compared with "null", so a null value counts as
                // missing. The field then shows the generic mobile hint in the hint colour;
                // otherwise the number itself appears in the nav text colour, set as a hint and
                // not as editable text.
                val mobile = if (payee.mobile.toString() == "null") fragment.getString(R.string.mobile) else payee.mobile.toString()
                val color = if (payee.mobile.toString() == "null") ContextCompat.getColor(fragment.requireContext(), R.color.hintTextColor) else ContextCompat.getColor(fragment.requireContext(), R.color.navTextColor)
                b.input3.hint = mobile
                b.input3.setHintTextColor(color)
            }
            1 -> {
                val uiState = state as UiState<*>? ?: return
                when (uiState) {
                    is UiState.Loading -> fragment.showLoading()
                    is UiState.Success -> {
                        fragment.hideLoading()
                        fragment.showMessage("Payer create successfully")
                        fragment.backCallback()
                    }
                    is UiState.Error -> {
                        fragment.hideLoading()
                        // Unlike the list screen, a no-internet error here shows the
                        // internet_message string instead of being ignored.
                        if (uiState.message == fragment.getString(R.string.session_expired)) fragment.handleSessionExpired()
                        else if (uiState.message.contains(fragment.getString(R.string.no_internet), false)) {
                            fragment.showMessage(fragment.getString(R.string.internet_message))
                        } else {
                            fragment.showMessage(uiState.message)
                        }
                    }
                }
                // The create state is cleared after every non-null UiState, Loading included.
                fragment.viewModel.clearCreatePayee()
            }
            2 -> {
                val uiState2 = state as UiState<*>? ?: return
                when (uiState2) {
                    is UiState.Loading -> fragment.showLoading()
                    is UiState.Success -> {
                        fragment.hideLoading()
                        val response = uiState2.data as ForgotPasswordResponse?
                        if (response?.success == true) {
                            // fragment.isNavigating is the only thing that tells a delete result
                            // apart from an update result here.
                            if (fragment.isNavigating) {
                                fragment.showMessage("Payer delete successfully")
                            } else {
                                fragment.showMessage("Payer update successfully")
                            }
                            fragment.backCallback()
                        }
                    }
                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (uiState2.message == fragment.getString(R.string.session_expired)) fragment.handleSessionExpired()
                        else if (uiState2.message.contains(fragment.getString(R.string.no_internet), false)) {
                            fragment.showMessage(fragment.getString(R.string.internet_message))
                        } else {
                            fragment.showMessage(uiState2.message)
                        }
                    }
                }
                fragment.viewModel.clearUpdatePayee()
            }
            else -> {
                // state must be an Activity here; the dialog and its strings are built from it
                // rather than from the fragment's context.
                val act = state as Activity
                val title = act.getString(R.string.alert)
                val msg = act.getString(R.string.do_you_really_want_delete)
                // Both buttons share one CallbackHandler of kind 1, each wrapped in a
                // BooleanDialogClickListener with index 0 for Yes and 1 for No.
                val callbacks = CallbackHandler(fragment, 1)
                val builder = MaterialAlertDialogBuilder(act)
                builder.setTitle(title)
                builder.setMessage(msg)
                builder.setPositiveButton("Yes", BooleanDialogClickListener(callbacks, 0))
                builder.setNegativeButton("No", BooleanDialogClickListener(callbacks, 1))
                builder.show()
            }
        }
    }
}
