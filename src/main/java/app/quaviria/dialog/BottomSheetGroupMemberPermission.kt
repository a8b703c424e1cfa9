package app.quaviria.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ExpenseListAdapter
import app.base.ViewBindingFragment
import app.databinding.GroupAddMemberBinding
import com.pellemex.expensemanager.quaviRia.model.AddMember
import com.pellemex.expensemanager.quaviRia.model.AddMemberAccount

/**
 * A group member's account permissions, opened from the member's popup menu after the member is
 * put in the view model's selectedMember. It is the invite form with the member's e-mail fixed:
 * each account the member holds gets a permission spinner (ExpenseListAdapter type 4), and the
 * submit button hands {user, accounts: [{account, permission}]} to onPermissionsChanged, which
 * sends PUT group/{groupId}/permission. An account set to "No Access" is left out.
 */
class BottomSheetGroupMemberPermission(
    val onPermissionsChanged: (HashMap<String, Any?>) -> Unit
) : ViewBindingFragment<GroupAddMemberBinding>() {

    var permissionAdapter: ExpenseListAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GroupAddMemberBinding =
        GroupAddMemberBinding.inflate(inflater, container, false)

    override fun setupObservers() {
        viewModel.selectedMember.observe(viewLifecycleOwner) { value ->
            val member = value as AddMember? ?: return@observe
            binding.emailField.setText(member.user.email)
            binding.emailField.isEnabled = false
            val adapter = ExpenseListAdapter(requireContext())
            (adapter.payload as ArrayList<AddMemberAccount>).addAll(member.accounts)
            permissionAdapter = adapter
            binding.recyclerView.adapter = adapter
            binding.submitButton.setOnClickListener { save(member, adapter.state as Map<*, *>) }
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    /** chosen maps an AddMemberAccount's _id to the label picked in its spinner. */
    fun save(member: AddMember, chosen: Map<*, *>) {
        val accounts = member.accounts.mapNotNull { account ->
            val label = chosen[account._id] as String?
            val permission = if (label == null) account.permission else PERMISSIONS[label]
            permission?.let { hashMapOf("account" to account.account._id, "permission" to it) }
        }
        onPermissionsChanged(hashMapOf("user" to member.user._id, "accounts" to accounts))
        dismiss()
    }

    companion object {
        /** The spinner labels of ExpenseListAdapter type 4 as the server's permission codes. */
        val PERMISSIONS = mapOf(
            "Admin Access" to "ADMIN_ACCESS",
            "Track And Read" to "TRACK_AND_READ",
            "Read Only" to "READONLY",
        )
    }
}
