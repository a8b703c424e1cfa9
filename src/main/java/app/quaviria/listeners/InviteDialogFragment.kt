/*
 * Shows an invite form as a bottom sheet for the given group. The form lists the stored accounts
 * in a MultiViewAdapter and wires the send and close buttons to InviteClickListener. Back presses
 * from both the activity dispatcher and the dialog's key listener reach one shared
 * BackPressCallback.
 */
package app.quaviria.listeners

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.MultiViewAdapter
import app.base.ViewBindingFragment
import app.dashboard.adapter.StateObserver
import app.databinding.DialogInviteBinding
import app.dispatch.TaskRunner
import app.kotlin.Utils
import app.budget.listeners.FunctionObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.BackKeyForwarder

class InviteDialogFragment(val groupId: String) :
    ViewBindingFragment<DialogInviteBinding>() {

    /**
     * Set in setupViews. InviteClickListener reads its selection, so the field is null until the
     * views are set up.
     */
    var adapter: MultiViewAdapter? = null
    /**
     * The same instance is registered with the activity dispatcher, forwarded from the dialog's
     * key events, and called by the close button.
     */
    val backCallback = BackPressCallback(this, 1)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInviteBinding = DialogInviteBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val behavior = Utils.setPeekHeight(dialog, 3)
        // The sheet cannot be hidden, cancelled, or dismissed by an outside touch, so it closes
        // only through backCallback.
        behavior.isHideable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(backCallback))
        return dialog
    }

    override fun setupObservers() {
        repository.plannedPaymentsLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(StateObserver(this, 22))
        )
    }

    override fun setupViews() {
        // Passing the fragment as lifecycle owner ties the registration to its lifecycle, so the
        // callback is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        (binding as DialogInviteBinding).membersList.setLayoutManager(LinearLayoutManager(context))
        val context: Context = requireContext()
        val accounts = preferenceStore.getAccountList()
        adapter = MultiViewAdapter(context, accounts)
        (binding as DialogInviteBinding).membersList.setAdapter(adapter)
        (binding as DialogInviteBinding).membersList.post(TaskRunner(this, 10))
    }

    override fun setClickListeners() {
        (binding as DialogInviteBinding).button.setOnClickListener(InviteClickListener(this, 0))
        (binding as DialogInviteBinding).closeImage.setOnClickListener(InviteClickListener(this, 1))
    }
}
