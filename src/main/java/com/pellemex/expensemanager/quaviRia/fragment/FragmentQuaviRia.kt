/*
 * Lists the user's groups and lets them create, open, switch to or leave one. setupObservers
 * fetches the list once, and leaving a group fetches it again. Swipe-to-refresh and activity
 * results both go to GroupRefreshListener, and seven view-model streams go to
 * QuaviRiaStateObserver kinds 1 to 7. switchingTo, groupName and imagePath are state that this
 * class shares with those listeners. The dialog exists only between setupListeners and
 * onDestroyView.
 */
package com.pellemex.expensemanager.quaviRia.fragment

import app.budget.listeners.FunctionObserver
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import com.pellemex.expensemanager.R
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.QuaviRiaBinding
import kotlinx.coroutines.launch
import app.databinding.AccountRowBinding
import app.quaviria.listeners.BackPressCallback
import listeners.GroupRefreshListener
import app.quaviria.listeners.QuaviRiaClickListener
import app.quaviria.listeners.QuaviRiaStateObserver
import app.listener.SharingFragmentRef
import app.viewmodel.FetchGroupListCoroutine
import app.viewmodel.RefreshCoroutine
import app.viewmodel.RefreshDataJob
import app.viewmodel.ScheduleTaskJob
import app.viewmodel.StartSyncJob
import app.viewmodel.SwitchGroupJob
import app.viewmodel.SyncCoroutine
import app.viewmodel.WarmUpCoroutine
import app.viewmodel.switchGroup

class FragmentQuaviRia : AnalyticsViewBindingFragment<QuaviRiaBinding>(), SharingFragmentRef{


    var dialog: Dialog? = null
    var dialogBinding: AccountRowBinding? = null
    val backPressCallback = BackPressCallback(this, 4)
    /**
     * Activity results use the same listener class as swipe-to-refresh.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),GroupRefreshListener(this)
    )
    var groupName: String = ""
    var imagePath: String = ""
    val vm get() = viewModel

    /** The picked group image's file path goes to imagePath (empty when it cannot be read). */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            // A null cursor or an empty result leaves imagePath as it was, and use closes the
            // cursor either way. A provider without the DATA column gives index −1, and therefore
            // an empty path.
            requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA)
                if (cursor.moveToFirst()) imagePath = if (index >= 0) cursor.getString(index) ?: "" else ""
            }
        }
    }
    /**
     * The contract's result is ignored.
     */
    val contactUsLauncher = registerForActivityResult(ContactUsContract()) {}

    fun loadGroups() = fetchGroupList()

    fun onGroupCreated() = updateCreateButtonState()

    /** The group list's leave action: the current user leaves the active group, then the list reloads. */
    fun onLeaveClicked() {
        // The active group is the one whose row shows the user as Active (GroupListAdapter's rule).
        val active = (binding.groupRecycler.adapter as app.adapter2.GroupListAdapter).groupList
            .firstOrNull { g -> g.members.any { it.user == preferenceStore.getUserId() && it.isActive } }?._id
        // A group left is no longer the one the dashboard switches to on its start.
        if (active == preferenceStore.getSelectedWallet()) preferenceStore.saveSelectedWallet("")
        // The reload runs only after SwitchGroupJob.run() returns, because both steps are in one
        // coroutine. When no active group was found, the job gets the stored selected wallet
        // instead.
        viewModel.viewModelScope.launch {
            SwitchGroupJob(viewModel, active ?: preferenceStore.getSelectedWallet(), preferenceStore.getUserId()).run()
            fetchGroupList()
        }
    }


    /**
     * A member's row: the server switches the user's books to this group (QuaviRiaStateObserver 3
     * reports it), and the dashboard switches to it again on its next start (isSelectedWallet).
     */
    fun onSwitchClicked(groupId: String) {
        // Set before the request, so the value is already there when the server's answer arrives.
        switchingTo = groupId
        viewModel.switchGroup(groupId)
    }

    /** The group a switch was asked for; stored as isSelectedWallet once the server confirms it. */
    var switchingTo = ""

    /** The group with this id opens in the group screen, as an owner's row click opens it. */
    fun showMembersList(groupId: String) {
        // first throws NoSuchElementException if no listed group has this id. The chosen group is
        // placed in currencyLiveData before navigating, so it is already there when
        // groupSettingsFragment opens.
        vm.currencyLiveData.setValue((binding.groupRecycler.adapter as app.adapter2.GroupListAdapter).groupList.first { it._id == groupId })
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.groupSettingsFragment, null, null)
    }

    override fun setupViews() {

        viewModel.groupsLiveData.observe(viewLifecycleOwner,
            FunctionObserver(QuaviRiaStateObserver(this,1),17))
        viewModel.transactionsLiveData.observe(viewLifecycleOwner,
            FunctionObserver(QuaviRiaStateObserver(this,2),17))
        viewModel.createGroupLiveData.observe(viewLifecycleOwner,
            FunctionObserver(QuaviRiaStateObserver(this,3),17))
        viewModel.joinGroupLiveData.observe(viewLifecycleOwner,
            FunctionObserver(QuaviRiaStateObserver(this,4),17))
        viewModel.createNewGroupLiveData.observe(viewLifecycleOwner,
            FunctionObserver(QuaviRiaStateObserver(this,5),17))
        viewModel.reportsLiveData.observe(viewLifecycleOwner,
            FunctionObserver(QuaviRiaStateObserver(this,6),17))
        viewModel.groupCountLiveData.observe(viewLifecycleOwner,
            FunctionObserver(QuaviRiaStateObserver(this,7),17))
    }

    /**
     * Observers are set up in setupViews, so the first fetch's answer already has a listener.
     */
    override fun setupObservers() {
        fetchGroupList()

    }

    fun showMessage(message: String) = showToast(message)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): QuaviRiaBinding {
        return QuaviRiaBinding.inflate(inflater, container, false)

    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        dialogBinding = null
        super.onDestroyView()
    }

    override fun setupListeners() {


        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        dialogBinding = AccountRowBinding.inflate(layoutInflater)

        dialog = Dialog(requireContext(), R.style.PremiumDialogTheme).apply {
            setContentView(dialogBinding!!.root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            val metrics = requireContext().resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val padding = (10 * metrics.density).toInt()

            // Gives the same width as in the add-member screen: the screen width minus 10 dp on
            // each side.
            window?.setLayout(screenWidth - (padding * 2), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // Runs on every view setup, so a create count saved earlier is shown at once.
        updateCreateButtonState()

        val colors = intArrayOf(ContextCompat.getColor(requireContext(), R.color.dropDownArrow))
        binding.swipeRefresh.setColorSchemeColors(*colors)
        binding.swipeRefresh.setOnRefreshListener(GroupRefreshListener(this))


    }

    override fun setupClickListeners() {
        binding.backIcon.setOnClickListener(QuaviRiaClickListener(this, 4))
        binding.createGroupButton.setOnClickListener( QuaviRiaClickListener(this, 0))
    }

    /**
     * Starts six independent coroutines in viewModelScope at the same time. Nothing here orders
     * them or waits for any of them.
     */
    fun refreshData() {
        viewModel.viewModelScope.launch(block = RefreshCoroutine(viewModel, null))
        viewModel.viewModelScope.launch(block = RefreshDataJob(viewModel, null))

        viewModel.viewModelScope.launch(block = StartSyncJob(viewModel, null))

        viewModel.viewModelScope.launch(block = SyncCoroutine(viewModel, null))
        viewModel.viewModelScope.launch(block = WarmUpCoroutine(viewModel, null))
        viewModel.viewModelScope.launch(block = ScheduleTaskJob(viewModel, null))
    }

    // Disable the create button once a group has been created.
    fun updateCreateButtonState() {
        // A count of 0 (or no stored key) leaves the button enabled, and 1 or more disables and
        // recolours it. Nothing here enables it again.
        val createCount = preferenceStore.preferences.getInt("groupCreateCount", 0)
        if (createCount >= 1) {
            binding.createGroupButton.isEnabled = false
            val color1 = ContextCompat.getColor(requireContext(), R.color.themeBlue)
            binding.createGroupButton.setBackgroundColor(color1)
            val color2 = ContextCompat.getColor(requireContext(), R.color.colorBlue)
            binding.createGroupButton.setTextColor(color2)
        }
    }


    fun fetchGroupList(){

        // Returns at once, and the fetch continues in viewModelScope even if the view goes away.
        viewModel.viewModelScope.launch(block = FetchGroupListCoroutine(viewModel, null))
    }

}
