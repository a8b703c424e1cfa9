/*
 * Lets a group's members be added and managed. The layout's four icons go to
 * AddMemberClickListener, seven view-model streams go to GroupMemberStateObserver, each with its
 * own kind number, and the group is joined again by inviteCode on every resume. The text fields,
 * group id, title and icon are plain mutable properties that these listeners read and write.
 * setupListeners builds the account-row dialog and onDestroyView releases it, so dialog and
 * accountRowBinding are non-null only while the view exists.
 */
package com.pellemex.expensemanager.quaviRia.fragment

import app.budget.listeners.FunctionObserver
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import com.pellemex.expensemanager.R
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.AddMemberBinding
import app.util.OnSuccessAdapter
import kotlinx.coroutines.launch
import app.databinding.AccountRowBinding
import app.quaviria.listeners.AddMemberClickListener
import app.quaviria.listeners.BackPressCallback
import app.quaviria.listeners.GroupMemberStateObserver
import app.quaviria.listeners.GroupImagePathResolver
import app.group.GroupPresenter
import app.viewmodel.JoinGroupCoroutine

class FragmentGroupAddMember :
    AnalyticsViewBindingFragment<AddMemberBinding>() , GroupPresenter{


    var nameInput = ""
    var inviteCode = ""
    var emailInput = ""
    /**
     * Built in setupListeners and dismissed and cleared in onDestroyView, so it never outlives the
     * fragment's view.
     */
    var dialog: Dialog? = null
    var dialogBinding: AccountRowBinding? = null
    var phoneInput = ""
    var noteInput = ""
    var imagePath = ""
    var title = ""
    var groupId = ""
    var groupTitle = ""
    var groupIcon = ""
    // The names the member list's listeners use for the group and the view model.
    val groupName: String get() = groupTitle
    val groupImage: String get() = groupIcon
    val vm get() = viewModel
    var responseGroupId = ""
    var lastMemberId = ""

    /**
     * Null before setupListeners runs and again after onDestroyView.
     */
    val accountRowBinding: AccountRowBinding?
        get() = dialogBinding

    /** The picked group image's file path goes to imagePath. */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) GroupImagePathResolver(this, uri).resolve()
    }
    /**
     * The contract's result is ignored.
     */
    val contactUsLauncher = registerForActivityResult(ContactUsContract()) {}

    /**
     * Registered in setupListeners against viewLifecycleOwner, so it is removed when the view is
     * destroyed.
     */
    val backPressCallback = BackPressCallback(this, 2)
    /**
     * Every result of an activity started this way goes to OnSuccessAdapter kind 17.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),OnSuccessAdapter(this,17)
    )

    override fun onResume() {
        super.onResume()

        // Join the group with the stored invite code each time the screen resumes.
        joinGroup(inviteCode)

    }


    /**
     * Each stream is observed with viewLifecycleOwner, so the observers stop when the view is
     * destroyed and are added again when it is recreated.
     */
    override fun setupViews() {

        viewModel.currencyLiveData.observe(viewLifecycleOwner,
            FunctionObserver(GroupMemberStateObserver(this,4),16))
        viewModel.settingsLiveData.observe(viewLifecycleOwner,
            FunctionObserver(GroupMemberStateObserver(this,5),16))
        viewModel.transactionsLiveData.observe(viewLifecycleOwner,
            FunctionObserver(GroupMemberStateObserver(this,6),16))
        viewModel.budgetsLiveData.observe(viewLifecycleOwner,
            FunctionObserver(GroupMemberStateObserver(this,7),16))
        viewModel.loadingLiveData.observe(viewLifecycleOwner,
            FunctionObserver(GroupMemberStateObserver(this,8),16))
        viewModel.accountTypesLiveData.observe(viewLifecycleOwner,
            FunctionObserver(GroupMemberStateObserver(this,0),16))
        viewModel.messageLiveData.observe(viewLifecycleOwner,
            FunctionObserver(GroupMemberStateObserver(this,1),16))


    }

    fun showMessage(message: String) = showToast(message)

    fun showMemberError() = showToast(getString(R.string.only_group_admin_can_add_members))

    /** Loads the group again by its id, with its members. */
    fun loadMembers(id: String) = joinGroup(id)

    /** BottomSheetGroupMemberPermission's submit: the member's permissions for this group. */
    val permissionListener: (HashMap<String, Any?>) -> Unit = { viewModel.updateGroupPermission(groupId, it) }

    /** The member popup's Permission: the permission sheet, submitting through permissionListener. */
    fun loadFeatureDeatils() = app.quaviria.dialog.BottomSheetGroupMemberPermission(permissionListener).show(childFragmentManager, "BottomSheetGroupMemberPermission")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddMemberBinding {
        return AddMemberBinding.inflate(inflater, container, false)
    }

    /**
     * Dismissing before clearing the references keeps the dialog's window from staying attached
     * after the view is gone.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        dialogBinding = null
        super.onDestroyView()
    }

    /**
     * Inflates the dialog's binding before the dialog, because setContentView dereferences it with
     * !!.
     */
    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        dialogBinding = AccountRowBinding.inflate(layoutInflater)

        dialog = Dialog(requireContext(), R.style.PremiumDialogTheme).apply {
            setContentView(dialogBinding!!.root)
            // Neither the back key nor a touch outside closes the dialog, so only the code can
            // close it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            val metrics = requireContext().resources.displayMetrics
            val screenWidth = metrics.widthPixels
            // Leaves 10 dp on each side. For example, a 1080 px wide screen at density 2.75 gives
            // padding (27.5).toInt() = 27, so the width is 1080 − 54 = 1026 px.
            val padding = (10 * metrics.density).toInt()

            window?.setLayout(screenWidth - (padding * 2), WindowManager.LayoutParams.WRAP_CONTENT)
        }


    }

    /**
     * Kinds 3 to 6 pick each icon's action inside AddMemberClickListener.
     */
    override fun setupClickListeners() {
        binding.backIcon.setOnClickListener(AddMemberClickListener(this@FragmentGroupAddMember, 3))
        binding.addButton.setOnClickListener(AddMemberClickListener(this@FragmentGroupAddMember, 4))
        binding.shareIcon.setOnClickListener(AddMemberClickListener(this@FragmentGroupAddMember, 5))
        binding.inviteIcon.setOnClickListener(AddMemberClickListener(this@FragmentGroupAddMember, 6))
    }

    /**
     * An empty code launches nothing, so a resume before inviteCode is set has no effect. The job
     * runs in viewModelScope, so it can finish after this fragment's view is gone.
     */
    fun joinGroup(code: String) {
        if (code.isNotEmpty()) {
            viewModel.viewModelScope.launch(block = JoinGroupCoroutine(viewModel, code, null))
        }
    }

}
