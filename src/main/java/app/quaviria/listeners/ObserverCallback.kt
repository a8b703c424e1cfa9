/*
 * Reacts to the add-member view model's LiveData: id 0 fills the form from a loaded member, and
 * any other id drives the loading dialog and the result of a save. Both branches post null back
 * after handling, so each value is used once, and a later observer start, which redelivers the
 * latest value, hits the early return.
 */
package app.quaviria.listeners

import androidx.lifecycle.Observer
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.model.AddMember
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.settings.model.UiState

class ObserverCallback(val id: Int, val binding: GroupAddMemberFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> { // member
                val member = value as AddMember? ?: return
                binding.binding!!.emailField.setText(member.user.email)
                binding.memberAdapter?.setSelection(member.accounts)
                binding.viewModel.member.postValue(null)
            }

            else -> { // request state
                val error = value as UiState<*>? ?: return
                when (error) {
                    is UiState.Loading -> binding.showDialog()
                    is UiState.Success -> {
                        binding.dismissDialog()
                        val success = error.data as AddMemberGroupModel?
                        if (success != null && success.success) {
                            binding.showErrorOnce(success.message)
                            binding.viewModel.added.postValue(true)
                            // On success the message is shown, added is set, and the sheet closes
                            // through the shared back callback.
                            binding.backPressCallback.handleOnBackPressed()
                        }
                    }
                    is UiState.Error -> {
                        binding.dismissDialog()
                        // An unknown user gets a dialog instead of a plain error message.
                        if (error.message == binding.getString(R.string.non_existent_user)) {
                            binding.showDialogOnce()
                        } else binding.showErrorOnce(error.message)
                    }
                }
                binding.viewModel.error.postValue(null)
            }
        }
    }
}
