/*
 * Lets the user enter a current balance in one of two cards, each made of a card, a checkbox, a
 * text input and an icon. createBinding inflates the form and returns a binding only when every
 * required child exists, and the setup methods then reach the views through requireBinding.
 * setupListeners registers the back-press callback and preselects a card from the sign of the
 * "currentBalanceValue" argument. setupClickListeners hands icon, card and checkbox clicks and
 * input focus changes to handler objects, each given this fragment and an integer tag.
 * setSelectedStyle and setUnselectedStyle change one card's stroke, checkbox and input focus
 * together.
 */
package com.pellemex.expensemanager.settings.fragment

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import app.databinding.CheckboxFormBinding
import app.settings.handlers.BalanceClickListener
import app.settings.handlers.BalanceFocusChangeListener
import app.profile.BackPressCallback

class CurrentBalanceFragment : AnalyticsViewBindingFragment<CheckboxFormBinding>() {

    /**
     * Kept as a single instance in a field so setupListeners adds this same object to the
     * activity's back-press dispatcher.
     */
    val backPressCallback = BackPressCallback(this, 6)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CheckboxFormBinding {
        // Passing false leaves the inflated view detached; the container only supplies layout
        // parameters.
        val view: View = inflater.inflate(R.layout.checkbox_form, container, false)

        // Required children are looked up in order; the first one missing is reported below
        var missingId = R.id.topCard
        // A failed lookup leaves the run block through return@run with missingId still naming that
        // view. When every lookup succeeds, the plain return inside the block exits createBinding
        // and the throw below is never reached. For example, with topCard present and bottomCard
        // absent, the exception names bottomCard.
        run {
            // The nullable cast turns a missing view into null for the elvis check, but a view of
            // another type still throws ClassCastException.
            val topCard = ViewBindings.findChildViewById<View>(view, missingId) as MaterialCardView? ?: return@run
            missingId = R.id.bottomCard
            val bottomCard = ViewBindings.findChildViewById<View>(view, missingId) as MaterialCardView? ?: return@run
            missingId = R.id.topCheck
            val topCheck = ViewBindings.findChildViewById<View>(view, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.bottomCheck
            val bottomCheck = ViewBindings.findChildViewById<View>(view, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.balanceLayout
            // balanceLayout, like balanceScroll and the four text views below, is checked for
            // presence only and is not passed to the binding.
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.topInput
            val topInput = ViewBindings.findChildViewById<View>(view, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.bottomInput
            val bottomInput = ViewBindings.findChildViewById<View>(view, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.leadingIcon
            val topIcon = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.bottomIcon
            val bottomIcon = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.balanceScroll
            ViewBindings.findChildViewById<View>(view, missingId) as NestedScrollView? ?: return@run
            missingId = R.id.balanceTitle
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.topCardTitle
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.bottomCardTitle
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.label
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run

            return CheckboxFormBinding(
                view as ConstraintLayout,
                topCard,
                bottomCard,
                topCheck,
                bottomCheck,
                topInput,
                bottomInput,
                topIcon,
                bottomIcon
            )
        }
        // getResourceName turns the numeric ID into its package:type/entry name, which makes the
        // message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun setupViews() {}

    override fun setupListeners() {

        // Registered with the view as lifecycle owner, so the callback is removed when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        // Bundle.getLong returns 0 for an absent key, and the safe call gives null when there are
        // no arguments; both cases reach the empty branch and leave the cards as inflated.
        arguments?.getLong("currentBalanceValue").let { balance ->

            if(balance == 0.toLong() || balance == null)
            {

            }
            else
            {
                // The sign picks the card: 250 selects the bottom card and writes "250" into its
                // input, while -40 selects the top card and writes "-40", minus sign included.
                if(balance > 0) {
                    val v = this.requireBinding()
                    setSelectedStyle(v.bottomCard, v.bottomCheck, v.bottomInput)
                    v.bottomInput.setText(balance.toString())

                } else {
                    val v = this.requireBinding()
                    setSelectedStyle(v.topCard, v.topCheck, v.topInput)
                    v.topInput.setText(balance.toString())
                }
            }
        }
    }

    /**
     * Each view gets its own listener instance carrying this fragment and a distinct integer tag:
     * 0 to 5 for clicks, and 0 and 1 for the two focus listeners.
     */
    override fun setupClickListeners() {
        val v = this.requireBinding()
        v.topIcon.setOnClickListener(BalanceClickListener(this, 0))
        v.bottomIcon.setOnClickListener(BalanceClickListener(this, 1))
        v.bottomCard.setOnClickListener(BalanceClickListener(this, 2))
        v.topCard.setOnClickListener(BalanceClickListener(this, 3))
        v.bottomCheck.setOnClickListener(BalanceClickListener(this, 4))
        v.topCheck.setOnClickListener(BalanceClickListener(this, 5))
        // Once registered, these listeners also see focus changes caused by requestFocus and
        // clearFocus in the style methods below.
        v.bottomInput.onFocusChangeListener = BalanceFocusChangeListener(this, 0)
        v.topInput.onFocusChangeListener = BalanceFocusChangeListener(this, 1)
    }

    /**
     * Returns one card to the unselected look: no stroke, the card_bg_stroke colour, the checkbox
     * cleared and input focus dropped. The other card is not touched.
     */
    fun setUnselectedStyle(
        card: MaterialCardView,
        check: MaterialCheckBox,
        input: TextInputEditText
    ) {

        val density = card.context.resources.displayMetrics
        // applyDimension multiplies dp by the display density, so 0 dp is 0 px at any density.
        val strokeWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            density
        ).toInt()

        card.strokeWidth = strokeWidthPx
        card.setStrokeColor(resources.getColor(R.color.card_bg_stroke, context?.theme))

        check.isChecked = false
        input.clearFocus()
    }

    /**
     * The selected counterpart of setUnselectedStyle for one card: a theme-coloured stroke, a
     * checked checkbox and focus moved into the input. The other card keeps whatever style it had.
     */
    fun setSelectedStyle(
        card: MaterialCardView,
        check: MaterialCheckBox,
        input: TextInputEditText
    ) {

        val density = card.context.resources.displayMetrics
        // 1.5 dp is scaled by density and then truncated by toInt: at density 2.0 it gives 3 px,
        // and at density 1.5 it gives 2.25, stored as 2 px.
        val strokeWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1.5f,
            density
        ).toInt()

        card.strokeWidth = strokeWidthPx
        card.setStrokeColor(resources.getColor(R.color.theme, context?.theme))

        check.isChecked = true
        input.requestFocus()
    }
}
