/*
 * Shows the tools menu as DashboardToolsItem rows and trims it for the user. "Purchase" is removed
 * when isUserPremiumSubscribed is true, which is the default when unset. "Change Password" is
 * removed unless isLoginType is "google.com". Each removal is followed by notifyItemRemoved at the
 * removed index. Clicks go to ToolsMenuCallback and to a local handler. On "Change Password", the
 * handler records Profile's index so that the next menuItemUpdateState redraws that row. The class
 * also holds the rate dialog's rating.
 */
package com.pellemex.expensemanager.dashboard.fragment

import app.adapter2.MultiTypeAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.AnalyticsViewBindingFragment
import app.budget.listeners.ToolsMenuCallback
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.DashboardToolsItem
import app.databinding.ToolsBinding

class FragmentTools : AnalyticsViewBindingFragment<ToolsBinding>() {

    /**
     * Row index to redraw; it stays 0, the first row, until a "Change Password" click sets it.
     */
    private var login: Int = 0

    // The tool rows, under the name ToolsMenuCallback uses.
    val accountsAdapter: ArrayList<DashboardToolsItem> get() = toolItems

    // The rate dialog's star rating (1 to 5, 0 = none yet), set by SortController.
    var ratingPrompts = 0

    /**
     * Puts the rating back to 0, meaning none yet.
     */
    fun resetRatingPrompts() { ratingPrompts = 0 }

    /**
     * Fourteen rows at first; removals shift later indices. For a premium user, Purchase goes and
     * Profile moves to index 0.
     */
    private val toolItems: ArrayList<DashboardToolsItem> = arrayListOf(
        DashboardToolsItem(
            2131231348, "Purchase", "Unlock Features"
        ), DashboardToolsItem(
            2131231349, "Profile", "User Name"
        ), DashboardToolsItem(
            2131231354, "Widget", "Add to Home Screen"
        ), DashboardToolsItem(
            2131231341, "Categories", "Create, Edit & Remove"
        ), DashboardToolsItem(
            2131231351, "Records", "Detailed Records"
        ), DashboardToolsItem(
            2131231345, "Group Sharing", "Shared Access"
        ), DashboardToolsItem(
            2131231347, "Passcode", "Protect Your Budget"
        ), DashboardToolsItem(
            2131231353, "Setting", "Advance setting"
        ), DashboardToolsItem(
            2131231342, "Change Password", "Reset Now"
        ), DashboardToolsItem(
            2131231352, "Reset Data", "Clear All Data"
        ), DashboardToolsItem(
            2131231344, "Features", "Request Features"
        ), DashboardToolsItem(
            2131231343, "Contact Us", "We're Here to Assist You"
        ), DashboardToolsItem(
            2131231346, "Help", "Explore Our Help Section"
        ), DashboardToolsItem(
            2131231350, "Rate Us", "We’d love your feedback"
        )
    )

    /**
     * Turns overview refresh on before the base onStart runs.
     */
    override fun onStart() {
        repository.shouldRefreshOverView(true)
        super.onStart()
    }

    /**
     * Colours the status bar only while the fragment is attached and the activity is alive;
     * exceptions are printed and swallowed.
     */
    override fun onResume() {
        super.onResume()
        val callback: (Activity) -> Unit = { activity ->
            activity.window.statusBarColor = ContextCompat.getColor(
                activity,
                R.color.colorPrimary
            )
        }
        val hostActivity = activity
        if (hostActivity != null && isAdded && !isRemoving) {
            try {
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    callback(hostActivity)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setupViews() {
        // The emitted value is ignored; only the row at login is redrawn.
        repository.menuItemUpdateState.observe(viewLifecycleOwner) {
            binding.recyclerView.adapter?.notifyItemChanged(login)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ToolsBinding =
        ToolsBinding.inflate(inflater, group, false)

    override fun setupListeners() {
        // ToolsMenuCallback(this, 1) goes to the adapter together with the local lambda, which
        // acts only on "Change Password".
        binding.recyclerView.adapter = MultiTypeAdapter(toolItems, ToolsMenuCallback(this, 1)) { _, item ->
            when (item.title) {
                "Change Password" -> {
                    // Profile is never removed here, so the index is always found: 1 for a
                    // non-premium user and 0 for a premium one.
                    login = toolItems.indexOfFirst { it.title == "Profile" }
                }
            }
        }

        // Defaults to true, so "Purchase" is removed unless the flag is stored as false.
        val isUserPremium = preferenceStore.prefs.getBoolean("isUserPremiumSubscribed", true)

        if (isUserPremium) {
            val removePurchaseIndex = toolItems.indexOfFirst { it.title == "Purchase" }
            if (removePurchaseIndex != -1) {
                toolItems.removeAt(removePurchaseIndex)
                binding.recyclerView.adapter?.notifyItemRemoved(removePurchaseIndex)
            }
        }

        // Any other value, including a missing key (""), removes "Change Password". Without
        // earlier removals it sits at index 8; after Purchase is removed it sits at 7.
        val loginType = preferenceStore.prefs.getString("isLoginType", "") ?: ""
        if (loginType != "google.com") {
            val removeChangePasswordIndex =
                toolItems.indexOfFirst { it.title == "Change Password" }
            if (removeChangePasswordIndex != -1) {
                toolItems.removeAt(removeChangePasswordIndex)
                binding.recyclerView.adapter?.notifyItemRemoved(removeChangePasswordIndex)
            }
        }
    }

    override fun setupClickListeners() {}

    /**
     * Turns overview refresh off, then posts true to updateBudgetAdapter.
     */
    fun refreshBudgetAdapter() {
        repository.shouldRefreshOverView(false)
        repository.updateBudgetAdapter.postValue(true)
    }
}
