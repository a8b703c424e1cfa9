/*
 * Shows a bottom sheet for inviting a member by email to the group groupId and choosing
 * per-account permissions. Setup attaches ClickListener to the buttons, registers
 * backPressCallback, fills memberAdapter from the stored account list, and sends the member and
 * error LiveData to ObserverCallback. Every way out, whether the back key, the cancel button or a
 * successful save, runs the same backPressCallback, which dismisses the sheet.
 */
package app.quaviria.listeners

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.adapter.ExpenseListAdapter
import app.base.ViewBindingFragment
import app.databinding.GroupAddMemberBinding
import com.pellemex.expensemanager.quaviRia.model.Account
import com.pellemex.expensemanager.quaviRia.model.AddMemberAccount
import ui.BackKeyForwarder

class GroupAddMemberFragment(val groupId: String) :
    ViewBindingFragment<GroupAddMemberBinding>() {

    var memberAdapter: ExpenseListAdapter? = null

    /**
     * Id 0 makes the callback dismiss this fragment while it is attached.
     */
    val backPressCallback = BackPressCallback(0, this)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GroupAddMemberBinding = GroupAddMemberBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Bind onClick listeners for submit and cancel buttons
        binding!!.submitButton.setOnClickListener(ClickListener(0, this))
        binding!!.cancelButton.setOnClickListener(ClickListener(1, this))
    }

    override fun setupListeners() {
        // Registered with this fragment as owner, so the dispatcher drops the callback when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
        binding!!.recyclerView.setHasFixedSize(true)
        memberAdapter = ExpenseListAdapter(requireContext())
        binding!!.recyclerView.adapter = memberAdapter
        // A new member is offered each of the owner's accounts, at "No Access" until one is picked.
        memberAdapter!!.setSelection(preferenceStore.getAccountList().map { AddMemberAccount(Account(it._id, it.title, it._id, ""), "", it._id) })
    }

    override fun setupObservers() {
        // Observing on viewLifecycleOwner stops delivery once the view is destroyed, since both
        // observers touch the view binding.
        viewModel.member.observe(
            viewLifecycleOwner, ObserverCallback(0, this@GroupAddMemberFragment)
        )
        viewModel.error.observe(
            viewLifecycleOwner, ObserverCallback(1, this@GroupAddMemberFragment)
        )
    }

    override fun onCreateDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false
        dialog.setCanceledOnTouchOutside(false)
        // With cancel disabled, neither back nor an outside tap closes the sheet by itself; key
        // events go to a BackKeyForwarder wrapping the same callback.
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(backPressCallback))
        return dialog
    }
}
