/*
 * Handles taps on a group-member row in one of two modes, chosen by which constructor built the
 * listener: holder first gives mode 0, adapter first gives mode 1. Mode 0 opens a dropdown popup
 * anchored to the tapped view and gives each of its two options a listener that also receives the
 * popup window. Mode 1 reads the tapped row's accounts, publishes them on the
 * FragmentGroupAddMember view model and then navigates to the add-member screen with the group's
 * name and image.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.ItemClickListener
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import app.dashboard.adapter.ClickDispatcher
import androidx.navigation.fragment.NavHostFragment
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import com.pellemex.expensemanager.quaviRia.model.AddMember

class AddMemberClickListener:View.OnClickListener {
    // 0: show the member options popup, 1: open the add-member screen for the clicked member
    val mode: Int
    val holder: GroupMemberViewHolder
    val adapter: MultiTypeAdapter

    /**
     * The two constructors differ only in parameter order and in the mode they set: holder first
     * means popup mode.
     */
    constructor(holder: GroupMemberViewHolder, adapter: MultiTypeAdapter) {
        this.mode = 0
        this.holder = holder
        this.adapter = adapter
    }

    constructor(adapter: MultiTypeAdapter, holder: GroupMemberViewHolder) {
        this.mode = 1
        this.adapter = adapter
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val context: Context = holder.itemView.context

                // Inflate custom layout for the popup menu
                val inflater = LayoutInflater.from(context)
                // No parent is passed, so the popup's size comes from the WRAP_CONTENT values
                // given to the PopupWindow below.
                val popupView = inflater.inflate(R.layout.popup_menu_layout, null)

                // Create the PopupWindow
                val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

                // Set background to make it look like a dropdown
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_white_64dp))

                // Set elevation for shadow effect
                popupView.elevation = 50f

                // Set click listeners for each option
                val adapter = adapter
                popupView.findViewById<AppCompatTextView>(R.id.editTxt).setOnClickListener(ItemClickListener(adapter,holder, popupWindow,1))
                popupView.findViewById<AppCompatTextView>(R.id.permissionTxt).setOnClickListener(
                    ClickDispatcher(16, adapter,popupWindow)
                )

                // Show the dropdown below the clicked view
                popupWindow.showAsDropDown(view, 0, 40)
            }
            else -> {
                // The holder must still be bound to a position in adapter.items, and that item
                // must be an AddMember, or the index or the cast throws; adapter.listener must
                // likewise be a FragmentGroupAddMember.
                val account = (adapter.items[holder.bindingAdapterPosition] as AddMember).accounts
                val fragment = adapter.listener as FragmentGroupAddMember
                val bundle = bundleOf(Pair("groupName",fragment.groupName),Pair("groupImage",fragment.groupImage))
                // The accounts are set on the view model before navigate is called, so the value
                // is already there when the destination opens.
                fragment.vm.errorLiveData.setValue(account)
                NavHostFragment.findNavController(fragment).navigate(R.id.addAGroupMemberFragment, bundle, null)
            }
        }
    }
}
