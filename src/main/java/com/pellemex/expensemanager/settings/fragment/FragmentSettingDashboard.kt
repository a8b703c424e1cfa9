/*
 * Shows the dashboard widget list from preferences in a RecyclerView that supports drag
 * reordering, and plays an animation on the thumbnail when it is tapped. setupListeners copies the
 * stored widget list into dashboardItems, wraps a DashboardResetAction in an
 * OrderSortCallbackHolder for an ItemTouchHelper, and gives that same helper and list to
 * WidgetListAdapter. The adapter and the touch helper are both tied to the same RecyclerView.
 */
package com.pellemex.expensemanager.settings.fragment

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapters.WidgetListAdapter
import app.base.AnalyticsViewBindingFragment
import app.databinding.ImageListBinding
import app.util3.OrderSortCallbackHolder
import app.settings.handlers.DashboardResetAction
import com.pellemex.expensemanager.settings.model.WidgetItem
import com.pellemex.expensemanager.R

internal class FragmentSettingDashboard() : AnalyticsViewBindingFragment<ImageListBinding>() {
    /**
     * Replaced by a fresh mutable copy in setupListeners, and the adapter is given this same list
     * object.
     */
    var dashboardItems: MutableList<WidgetItem> = ArrayList()

    var dashboardAdapter: WidgetListAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageListBinding {
        return ImageListBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        dashboardItems = this.preferenceStore.getWidgetList().toMutableList()
        val callback = OrderSortCallbackHolder(DashboardResetAction(this, 0))

        val itemTouchHelper = ItemTouchHelper(callback)
        // The adapter receives the touch helper itself, alongside a second DashboardResetAction
        // with code 1.
        dashboardAdapter = WidgetListAdapter(dashboardItems, itemTouchHelper, DashboardResetAction(this, 1))
        requireBinding().recyclerView.adapter = dashboardAdapter
        // Attaches drag handling to the same RecyclerView the adapter was just set on.
        itemTouchHelper.attachToRecyclerView(requireBinding().recyclerView)
    }

    override fun setupClickListeners() {
        // Each tap resets the image to the swipe-up animation and starts it only when the drawable
        // is Animatable.
        requireBinding().thumbnail.setOnClickListener({ view: View? ->
            requireBinding().thumbnail.setImageResource(R.drawable.ic_anim_swipe_up)
            val drawable = requireBinding().thumbnail.drawable
            if (drawable is Animatable) {
                (drawable as Animatable).start()
            }
        })
    }
}
