/*
 * Shows a PIN entry screen whose views are found by hand in inflateBinding and whose entries
 * pinLockView reports to a MultiCallbackAdapter. setupViews draws edge to edge, sends insets for
 * binding.content to a DispatchHandler and registers backCallback. It shows messageLabel only when
 * the launching intent sets isShowChangePin to true. The lock view is tied to its indicator dots
 * and limited to a length of 4, and initClickListeners gives messageLabel a click listener.
 */
package com.pellemex.expensemanager.settings.ui

import android.view.View
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.lockview.IndicatorDots
import com.pellemex.expensemanager.lockview.PinLockView
import app.databinding.PasswordBinding
import dispatch.BackCallback
import app.ui.dispatch.DispatchHandler
import app.notify.MultiCallbackAdapter
import budget.ui.MultiActionClickListener

class ActivityPassword : BaseActivity<PasswordBinding>() {

    val backCallback = BackCallback(true)
    val pinListener = MultiCallbackAdapter(this, 16)

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun initClickListeners() {
        binding.messageLabel.setOnClickListener(MultiActionClickListener(this, 5))
    }

    override fun inflateBinding(): PasswordBinding {
        // Inflates the layout and looks up every required child view, reporting the first one that is missing.
        val view = layoutInflater.inflate(2131558441, null, false)
        var missingId = 2131362573
        val indicatorDots = ViewBindings.findChildViewById<View>(view, 2131362573) as IndicatorDots?
        if (indicatorDots != null) {
            // The root is cast to LinearLayout only after the first lookup succeeds, and the same
            // root fills two constructor arguments.
            val root = view as LinearLayout
            missingId = 2131362792
            val pinLockView = ViewBindings.findChildViewById<View>(view, 2131362792) as PinLockView?
            if (pinLockView != null) {
                missingId = 2131363263
                val messageLabel = ViewBindings.findChildViewById<View>(view, 2131363263) as AppCompatTextView?
                if (messageLabel != null) {
                    missingId = 2131363476
                    // This last text view is only checked for presence; the binding is built from
                    // the root and the three views found before it.
                    if ((ViewBindings.findChildViewById<View>(view, 2131363476) as AppCompatTextView?) != null) {
                        return PasswordBinding(root, indicatorDots, root, pinLockView, messageLabel)
                    }
                }
            }
        }
        // The name lookup can itself throw Resources.NotFoundException if the id is unknown,
        // before the NullPointerException is raised.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.content, DispatchHandler(0))
        onBackPressedDispatcher.addCallback(this, backCallback)

        // A missing extra defaults to false, so the label keeps its layout visibility unless the
        // caller sets the extra.
        if (intent.getBooleanExtra("isShowChangePin", false)) {
            binding.messageLabel.visibility = View.VISIBLE
        }

        // The dots are linked before the listener and length are set, so all three describe the
        // same lock view.
        binding.pinLockView.dotViews = binding.indicatorDots
        binding.pinLockView.setPinLockListener(pinListener)
        binding.pinLockView.setPinLength(4)

        binding.indicatorDots.setIndicatorType(0)
    }
}
