/*
 * Shows one group's header and its member list. The image and name come from the fragment
 * arguments, and viewModel.groupMembersLiveData is observed through StateObserver kind 23. The
 * system back key and the back icon both end in the same BackPressCallback, kind 3.
 */
package com.pellemex.expensemanager.quaviRia.fragment

import app.dashboard.adapter.StateObserver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import com.bumptech.glide.Glide
import app.databinding.GroupMemberBinding
import app.quaviria.listeners.BackPressCallback
import app.budget.listeners.FunctionObserver
import app.payee.ui.ClickDispatcher

class FragmentGroupMemberList :
    AnalyticsViewBindingFragment<GroupMemberBinding>(){


    val backPressCallback = BackPressCallback(this, 3)

    /** The back icon's action (ClickDispatcher kind 13). */
    val sortAdapter: () -> Unit = { backPressCallback.handleOnBackPressed() }

    override fun setupViews() {

        viewModel.groupMembersLiveData.observe(viewLifecycleOwner, FunctionObserver(StateObserver(this,23), 0, 0))


    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GroupMemberBinding {
        return GroupMemberBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        // A missing argument gives an empty string.
        val groupImage = arguments?.getString("groupImage") ?: ""
        val groupName = arguments?.getString("groupName") ?: ""

        val context = requireContext()
        // Full storage URLs are loaded as they are; anything else is resolved against the storage host.
        if (groupImage.isNotEmpty() && groupImage.contains("digitaloceanspaces")) {
            Glide.with(context).load(groupImage)
                .into(binding.groupImageView)
        } else {
            // Any value without the storage domain, including an empty one, is prefixed with the
            // storage host. For example, "g/a.png" becomes the host followed by "/g/a.png".
            val finalImage = groupImage.let {
                "https://storage.example/$it"
            }
            Glide.with(context)
                .load(finalImage)
                .into(binding.groupImageView)
        }
        // The title bar and the header both show the group name.
        binding.titleText.setText(groupName)
        binding.groupNameText.setText(groupName)

    }

    override fun setupClickListeners() {
        binding.backIcon.setOnClickListener(ClickDispatcher(this, 13))

    }

}
