package app.quaviria.listeners

import androidx.lifecycle.viewModelScope
import app.viewmodel.DeleteGroupAction
import app.viewmodel.SwitchGroupJob
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import kotlinx.coroutines.launch

/**
 * The group screen's confirm dialogs (GroupMemberStateObserver 2 and 3). Only the positive
 * button (true) acts: mode 1 leaves the group (POST group/remove/{groupId}/{userId} for the
 * current user), mode 0 deletes it (DELETE group/{id}).
 */
class ConfirmDialogAction(val fragment: FragmentGroupAddMember, val mode: Int) : (Boolean?) -> Unit {

    override fun invoke(confirmed: Boolean?) {
        if (confirmed != true) return
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            if (mode == 1) SwitchGroupJob(viewModel, fragment.groupId, fragment.preferenceStore.getUserId()).run()
            else DeleteGroupAction(viewModel, fragment.groupId)()
        }
    }
}
