package app.adapter2

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia
import com.pellemex.expensemanager.quaviRia.model.GroupData

class GroupClickListener(
    val isOwner: Boolean,
    val adapter: GroupListAdapter,
    val group: GroupData
) : View.OnClickListener {

    /**
     * An owner's row opens the group's settings; a member's row switches to that group.
     */
    override fun onClick(view: View) {
        if (isOwner) {
            val fragment = adapter.switchLeaveItemListener as FragmentQuaviRia
            // The adapter's listener must be a FragmentQuaviRia or the cast throws. The group
            // is set before navigating.
            fragment.vm.currencyLiveData.setValue(group)
            NavHostFragment.findNavController(fragment).navigate(R.id.groupSettingsFragment, null, null)
        } else (adapter.switchLeaveItemListener as FragmentQuaviRia).onSwitchClicked(group._id)
    }
}
