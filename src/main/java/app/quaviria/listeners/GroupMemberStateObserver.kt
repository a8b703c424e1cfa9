/*
 * Reacts to state values pushed from the group add-member screen, with the constructor's type code
 * picking which kind of value is expected and how it is handled. Most branches take a UiState,
 * show or hide loading on the fragment, route errors through the unauthorized check, and then
 * reset one of the view model's live data fields to null. The others handle a plain Boolean, an
 * Activity used to build a confirmation dialog, or a GroupData. Success paths write group id,
 * title and icon back into the fragment's fields and rebind its views.
 */
package app.quaviria.listeners

import android.app.Activity
import android.view.View
import app.adapter2.MultiTypeAdapter
import app.alert.AlertDialogParams
import app.databinding.AddMemberBinding as FragmentGroupAddMemberBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.kotlin.Utils
import androidx.navigation.fragment.NavHostFragment
import app.util3.BooleanDialogClickListener
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import com.pellemex.expensemanager.quaviRia.model.AddMember
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel
import com.pellemex.expensemanager.quaviRia.model.DeleteGroup
import com.pellemex.expensemanager.quaviRia.model.GroupData
import com.pellemex.expensemanager.quaviRia.model.SwitchGroupResponse
import com.pellemex.expensemanager.quaviRia.model.storeGroupImageResponse
import com.pellemex.expensemanager.settings.model.UiState
import app.alert.params
import app.alert.setPositiveButton

class GroupMemberStateObserver(
    private val fragment: FragmentGroupAddMember,
    private val type: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts the untyped state to what its source emits; generic arguments are erased,
     * so only the outer class (UiState, Boolean, Activity, GroupData) is checked, and the nullable
     * casts with ?: return turn a null state into a no-op.
     */
    override fun invoke(state: Any?) {
        when(type){
            0->{
                // This local shadows the parameter, so the when below switches on the cast value.
                val state = state as UiState<DeleteGroup>? ?: return

                when (state) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()

                        fragment.showMessage(state.data?.message.toString())
                        // The flag goes onto the fragment's view model before popBackStack, while
                        // the fragment is still attached.
                        fragment.viewModel.groupDeletedLiveData.value = true

                        // Decrements the stored count by one on each successful delete, e.g. 3
                        // becomes 2.
                        fragment.preferenceStore.groupCreateCount = fragment.preferenceStore.groupCreateCount - 1

                        NavHostFragment.findNavController(fragment).popBackStack()

                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        // Unauthorized is detected only by an exact match between the error text
                        // and the localized string; any other message is shown as is.
                        if (state.message == fragment.getString(R.string.unauthorized)){
                            fragment.handleUnauthorized()
                        } else {
                            fragment.showMessage(state.message)
                        }
                    }
                }
                // Runs after every state, Loading included, so the field is back to null once this
                // state has been handled.
                fragment.viewModel.accountTypesLiveData.value = null
            }
            1->{
                // For this code the state is a plain Boolean flag; null or false does nothing.
                val isAdded = state as Boolean? ?: return

                if (isAdded) {
                    // refresh group members
                    fragment.loadMembers(fragment.groupId)
                    // Setting the flag back to false means the same value delivered again does not
                    // trigger a second reload.
                    fragment.viewModel.addedLiveData.value = false
                }
            }
            2->{
                // A non-null cast, so this code expects the caller to pass an Activity.
                val activity = state as Activity
                val title = activity.getString(R.string.logout_popup_title)
                val subTitle = activity.getString(R.string.logout_message)
                // Both buttons share one ConfirmDialogAction with code 1; the
                // BooleanDialogClickListener codes 0 and 1 tell the positive and negative buttons
                // apart.
                val function = ConfirmDialogAction(fragment, 1)

                val builder = MaterialAlertDialogBuilder(activity)
                // The builder's params are cast to AlertDialogParams so that title, message and
                // negative button can be set as fields rather than through builder calls.
                val params = builder.params as AlertDialogParams
                params.title = title
                params.message = subTitle
                builder.setPositiveButton(BooleanDialogClickListener(function, 0))
                val negativeListener = BooleanDialogClickListener(function, 1)
                // The negative label is a literal, unlike the title and message, which come from
                // resources.
                params.negativeButtonText = "No"
                params.negativeButtonListener = negativeListener
                builder.show()
            }
            3->{
                val activity = state as Activity
                val title = activity.getString(R.string.delete_popup_title)
                val subTitle = activity.getString(R.string.delete_message)
                // Same dialog as code 2, but with the delete strings and a ConfirmDialogAction
                // built with code 0.
                val function = ConfirmDialogAction(fragment, 0)

                val builder = MaterialAlertDialogBuilder(activity)
                val params = builder.params as AlertDialogParams
                params.title = title
                params.message = subTitle
                builder.setPositiveButton(BooleanDialogClickListener(function, 0))
                val negativeListener = BooleanDialogClickListener(function, 1)
                params.negativeButtonText = "No"
                params.negativeButtonListener = negativeListener
                builder.show()
            }
            4->{
                val data = state as GroupData? ?: return
                val binding = fragment.binding as FragmentGroupAddMemberBinding
                fragment.groupTitle = data.title
                // groupId must be set here because loadMembers below reads it from the fragment.
                fragment.groupId = data._id
                binding.groupTitle.setText(fragment.groupTitle)
                fragment.groupIcon = data.icon

                data.createBy.email

                // An empty icon leaves the image as it is. An icon holding the checked host marker
                // is loaded as a full URL, and any other value is treated as a path that
                // Utils.loadUrl joins to the base address.
                if (fragment.groupIcon.isNotEmpty()) {
                    if (fragment.groupIcon.contains("digitaloceanspaces", false)) {
                        Glide.with(fragment.requireContext())
                            .load(fragment.groupIcon)
                            .into(binding.groupImage)
                    } else {
                        Utils.loadUrl("https://storage.example/", fragment.groupIcon,
                            Glide.with(fragment.requireContext())).into(binding.groupImage)
                    }
                }

                // With no members only the empty state shows and no load is made; otherwise the
                // content shows and loadMembers fetches the list for the id set above.
                val members = data.members

                //  Show / Hide UI based on members list
                if (members.isEmpty()) {

                    // EMPTY STATE
                    binding.emptyState.setVisibility(View.VISIBLE)
                    binding.membersContent.setVisibility( View.GONE)

                } else {

                    // DATA AVAILABLE
                    binding.emptyState.setVisibility(View.GONE)
                    binding.membersContent.setVisibility( View.VISIBLE)

                    fragment.loadMembers(fragment.groupId)
                }
            }
            5->{
                val type = state as UiState<AddMemberGroupModel>? ?: return

                when (type) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()
                        // Falls back to an empty string when the response, its data or its id is
                        // missing.
                        val data = type.data?.data?._id ?: ""
                        fragment.responseGroupId = data

                        val members = type.data?.data?.members ?: emptyList()

                        val filteredMembers = ArrayList<Any?>()
                        val creatById = type.data?.data?.createBy?._id
                        // The creator is dropped from the list, e.g. members [creator, B, C] give
                        // [B, C]. lastMemberId ends up holding the last member's id, which is the
                        // creator's if the creator comes last, and stays unchanged when the list
                        // is empty.
                        for (member in members) {
                            fragment.lastMemberId = member.user._id
                            if (creatById != member.user._id) {
                                filteredMembers.add(member)
                            }
                        }

                        // A new adapter replaces the list's adapter on every successful response.
                        val adapter = MultiTypeAdapter(filteredMembers, fragment)

                        val binding = fragment.binding as FragmentGroupAddMemberBinding
                        binding.membersList.setAdapter(adapter)

                        //  Update member count
                        val list = adapter.items
                        // The count comes from the adapter's items, so for [B, C] the label reads
                        // "2 People" and the content view is shown.
                        val count = list.size
                        binding.memberCount.setText(count.toString() + " People")

                        //  Show / Hide UI based on members list
                        if (count == 0) {

                            // EMPTY STATE
                            binding.emptyState.setVisibility(View.VISIBLE)
                            binding.membersContent.setVisibility( View.GONE)

                        } else {

                            // DATA AVAILABLE
                            binding.emptyState.setVisibility(View.GONE)
                            binding.membersContent.setVisibility( View.VISIBLE)
                        }

                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (type.message == fragment.getString(R.string.unauthorized)){
                            fragment.handleUnauthorized()
                        }else if (type.message == fragment.getString(R.string.only_group_admin_can_add_members)){
                            fragment.showMemberError()
                        }
                        else {
                            fragment.showMessage(type.message)
                        }
                    }
                }
                // Cleared after every state so that the same result is not handled twice.
                fragment.viewModel.settingsLiveData.value = null

            }
            6->{
                val type = state as UiState<storeGroupImageResponse>? ?: return

                when (type) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()
                        // A successful upload goes straight into createGroup with the returned
                        // data, which may be null, plus the current groupId and the typed title.
                        fragment.viewModel.createGroup(
                            fragment.groupId,
                            fragment.title,
                            type.data?.data
                        )
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (type.message == fragment.getString(R.string.unauthorized)){
                            fragment.handleUnauthorized()
                        } else {
                            fragment.showMessage(type.message)
                        }
                    }
                }
                // Reset after each state, as in the other UiState branches.
                fragment.viewModel.transactionsLiveData.value = null
            }
            7->{
                val type = state as UiState<AddMemberGroupModel>? ?: return

                when (type) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()

                        // Show message
                        fragment.showMessage(type.data?.message.toString())

                        // Update image
                        fragment.groupIcon = type.data?.data?.icon ?: ""
                        // Both fields fall back to an empty string when the response carries no
                        // group data.
                        fragment.groupTitle = type.data?.data?.title ?: ""
                        val binding = fragment.binding  as FragmentGroupAddMemberBinding

                        // An empty icon takes the else branch and goes to Utils.loadUrl as an
                        // empty path. In both branches the raw icon also goes into
                        // accountRowBinding through !!, which throws if that binding is null.
                        if (fragment.groupIcon.isNotEmpty() && fragment.groupIcon.contains("digitaloceanspaces", false)) {
                            Glide.with(fragment.requireContext())
                                .load(fragment.groupIcon).into(fragment.accountRowBinding!!.imageView)
                            Glide.with(fragment.requireContext())
                                .load(fragment.groupIcon)
                                .into(binding.groupImage)
                        } else {
                            Glide.with(fragment.requireContext())
                                .load(fragment.groupIcon).into(fragment.accountRowBinding!!.imageView)
                            Utils.loadUrl("https://storage.example/", fragment.groupIcon,
                                Glide.with(fragment.requireContext())).into(binding.groupImage)
                        }
                        // Uses safe calls, unlike the image loads above, so a null row binding
                        // skips only this title update.
                        fragment.accountRowBinding?.titleInput?.setText(fragment.groupTitle)
                        binding.groupTitle.setText(fragment.groupTitle)
                        // Dismiss dialog
                        fragment.dialog?.dismiss()
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (type.message == fragment.getString(R.string.unauthorized)){
                            fragment.handleUnauthorized()
                        } else {
                            fragment.showMessage(type.message)
                        }
                    }
                }

                fragment.viewModel.budgetsLiveData.value = null
            }
            else->{
                // The else branch covers any type code other than 0 through 7.
                val state = state as UiState<SwitchGroupResponse>? ?: return

                    when (state) {

                        is UiState.Loading -> {
                            fragment.showLoading()
                        }

                        is UiState.Success -> {
                            fragment.hideLoading()
                            val response = state.data

                            // Only a response with success == true shows a message and reloads
                            // members; any other success state just hides loading.
                            if (response != null && response.success == true) {

                                fragment.showMessage(response.message)
                                fragment.loadMembers(fragment.groupId)
                            }
                        }

                        is UiState.Error -> {
                            fragment.hideLoading()
                            if (state.message == fragment.getString(R.string.unauthorized)){
                                fragment.handleUnauthorized()
                            } else {
                                fragment.showMessage(state.message)
                            }
                        }
                    }
                // Reset after every state of this kind.
                fragment.viewModel.loadingLiveData.value = null
            }
        }
    }
}
