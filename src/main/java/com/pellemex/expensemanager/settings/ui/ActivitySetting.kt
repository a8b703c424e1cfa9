/*
 * Hosts a settings screen made of a ConstraintLayout holding a fragment container, and colors the
 * system bars around it. inflateBinding builds the binding by hand and fails with the container's
 * resource name if the layout lacks it. setupViews draws edge to edge with separate status and
 * navigation bar colors, then routes insets for binding.secondary to a DispatchHandler.
 */
package com.pellemex.expensemanager.settings.ui

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.view.View
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.SplitLayoutBinding
import app.ui.dispatch.DispatchHandler

class ActivitySetting : BaseActivity<SplitLayoutBinding>() {

    companion object {
        const val DEFAULT_INT = 0
        const val settingPadding = 0
    }

    override fun inflateBinding(): SplitLayoutBinding {
        val view = layoutInflater.inflate(2131558453, null, false)
        val root = view as ConstraintLayout
        // The fragment container is required by the layout.
        if ((ViewBindings.findChildViewById<View>(view, 2131362714) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(2131362714)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The container is not stored; the root fills both constructor arguments.
        return SplitLayoutBinding(root, root)
    }

    override fun setupViews() {
        // enableEdgeToEdge takes the status bar style first and the navigation bar style second,
        // so the status bar gets the secondary color and the navigation bar the primary one.
        enableEdgeToEdge(
            SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.secondaryColor),
                ContextCompat.getColor(this, R.color.secondaryColor)
            ),
            SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.primaryColor),
                ContextCompat.getColor(this, R.color.primaryColor)
            )
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.secondary, DispatchHandler(2))
    }

    override fun initClickListeners() {
    }
}
