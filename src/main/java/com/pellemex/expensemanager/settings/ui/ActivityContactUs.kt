/*
 * Shows a contact screen whose views are found by hand in inflateBinding and then reached through
 * binding by setupViews and initClickListeners. setupViews draws edge to edge with the primary
 * color on the navigation bar, gives binding.content an insets listener and registers backCallback
 * for back presses. initClickListeners gives five icons and the button each a
 * ContactUsClickListener built with this activity and a distinct index from 0 to 5.
 */
package com.pellemex.expensemanager.settings.ui

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.ActionGridBinding
import app.ui.dispatch.ContactUsClickListener
import app.profile.BackPressCallback
import tabs.TabConfigurator

class ActivityContactUs : BaseActivity<ActionGridBinding>() {

    /**
     * Built once with this activity and a fixed argument; setupViews registers it with the
     * back-press dispatcher.
     */
    val backCallback = BackPressCallback(this, 25)

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun inflateBinding(): ActionGridBinding {
        // Inflates the layout and looks up every required child view, reporting the first one that is missing.
        val view = layoutInflater.inflate(2131558431, null, false)
        // missingId is set before each lookup, so when a lookup returns null and the nested checks
        // fall through, it still holds the id that failed.
        var missingId = 2131362053
        val button = ViewBindings.findChildViewById<View>(view, 2131362053) as MaterialButton?
        if (button != null) {
            missingId = 2131362147
            // This ConstraintLayout is only checked for presence and is not passed to the binding.
            if ((ViewBindings.findChildViewById<View>(view, 2131362147) as ConstraintLayout?) != null) {
                // The inflated root is cast to ConstraintLayout and fills two of the binding's
                // constructor arguments.
                val root = view as ConstraintLayout
                missingId = 2131362280
                val firstInput = ViewBindings.findChildViewById<View>(view, 2131362280) as TextInputEditText?
                if (firstInput != null) {
                    missingId = 2131362281
                    val secondInput = ViewBindings.findChildViewById<View>(view, 2131362281) as TextInputEditText?
                    if (secondInput != null) {
                        missingId = 2131362441
                        val firstImage = ViewBindings.findChildViewById<View>(view, 2131362441) as AppCompatImageView?
                        if (firstImage != null) {
                            missingId = 2131362484
                            val secondImage = ViewBindings.findChildViewById<View>(view, 2131362484) as AppCompatImageView?
                            if (secondImage != null) {
                                missingId = 2131362485
                                val thirdImage = ViewBindings.findChildViewById<View>(view, 2131362485) as AppCompatImageView?
                                if (thirdImage != null) {
                                    missingId = 2131362486
                                    val fourthImage = ViewBindings.findChildViewById<View>(view, 2131362486) as AppCompatImageView?
                                    if (fourthImage != null) {
                                        missingId = 2131362487
                                        val fifthImage = ViewBindings.findChildViewById<View>(view, 2131362487) as AppCompatImageView?
                                        if (fifthImage != null) {
                                            missingId = 2131363256
                                            // Both text views are only checked for presence; the
                                            // binding gets ten arguments, none of them these two.
                                            if ((ViewBindings.findChildViewById<View>(view, 2131363256) as AppCompatTextView?) != null) {
                                                missingId = 2131363418
                                                if ((ViewBindings.findChildViewById<View>(view, 2131363418) as AppCompatTextView?) != null) {
                                                    return ActionGridBinding(
                                                        root, button, root, firstInput, secondInput,
                                                        firstImage, secondImage, thirdImage, fourthImage, fifthImage
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException itself if the id is unknown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // The primary color is passed as both scrim and dark scrim, so the navigation bar keeps
        // one color in either case; the status bar keeps enableEdgeToEdge's default style.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.primaryColor),
                ContextCompat.getColor(this, R.color.primaryColor)
            )
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.content, TabConfigurator(28))
        // With this activity as lifecycle owner, the callback is active only while the activity is
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun observeData() {
    }

    /**
     * Inside with(binding) the receiver is the binding, so this@ActivityContactUs is needed to
     * hand the activity to each listener.
     */
    override fun initClickListeners() = with(binding) {
        // Indexes do not follow icon order: third gets 1, second 2, fifth 3 and fourth 4, so
        // swapping a view or index here changes what that view triggers.
        firstIcon.setOnClickListener(ContactUsClickListener(this@ActivityContactUs, 0))
        thirdIcon.setOnClickListener(ContactUsClickListener(this@ActivityContactUs, 1))
        secondIcon.setOnClickListener(ContactUsClickListener(this@ActivityContactUs, 2))
        fifthIcon.setOnClickListener(ContactUsClickListener(this@ActivityContactUs, 3))
        fourthIcon.setOnClickListener(ContactUsClickListener(this@ActivityContactUs, 4))
        button.setOnClickListener(ContactUsClickListener(this@ActivityContactUs, 5))
    }
}
