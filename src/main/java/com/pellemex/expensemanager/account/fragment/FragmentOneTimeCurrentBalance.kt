/*
 * Shows a balance form with two cards, each made up of a card, a checkbox and an amount field. The
 * icons, cards and checkboxes send clicks to OneTimeBalanceClickListener instances numbered 0 to
 * 5. The max and min inputs report focus changes to AmountFocusListener with 0 and 1. selectCard
 * and deselectCard change a card's look, its checkbox and the focus of its field together. A
 * back-press callback is registered in setupListeners.
 */
package com.pellemex.expensemanager.account.fragment

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import onetime.AmountFocusListener
import app.account.onetime.OneTimeBalanceClickListener
import app.base.AnalyticsViewBindingFragment
import app.databinding.FilterFormBinding
import app.quaviria.listeners.BackPressCallback

class FragmentOneTimeCurrentBalance : AnalyticsViewBindingFragment<FilterFormBinding>() {
    /**
     * Kept as a field so the same callback instance is passed to the dispatcher on each
     * setupListeners call.
     */
    val balanceObserver = BackPressCallback(this, 25)

    override fun setupListeners() {
        // Registered against the view lifecycle, so the callback stays active until the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            balanceObserver
        )

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FilterFormBinding {
        return FilterFormBinding.inflate(inflater, container, false)
    }

    override fun setupClickListeners() {
        with(requireBinding()) {
            minIcon.setOnClickListener(OneTimeBalanceClickListener(this@FragmentOneTimeCurrentBalance, 0))
            maxIcon.setOnClickListener(OneTimeBalanceClickListener(this@FragmentOneTimeCurrentBalance, 1))
            secondCard.setOnClickListener(OneTimeBalanceClickListener(this@FragmentOneTimeCurrentBalance, 2))
            firstCard.setOnClickListener(OneTimeBalanceClickListener(this@FragmentOneTimeCurrentBalance, 3))
            secondCheckBox.setOnClickListener(OneTimeBalanceClickListener(this@FragmentOneTimeCurrentBalance, 4))
            firstCheckBox.setOnClickListener(OneTimeBalanceClickListener(this@FragmentOneTimeCurrentBalance, 5))
            maxInput.setOnFocusChangeListener(AmountFocusListener(this@FragmentOneTimeCurrentBalance, 0))
            minInput.setOnFocusChangeListener(AmountFocusListener(this@FragmentOneTimeCurrentBalance, 1))
        }
    }

    /**
     * Reverses selectCard for the given card, checkbox and field. The stroke is removed, the
     * stroke colour is switched to the other resource, the checkbox is unticked and focus leaves
     * the field.
     */
    fun deselectCard(
        card: MaterialCardView,
        checkBox: MaterialCheckBox,
        editText: TextInputEditText,
    ) {
        // applyDimension converts dp to pixels using the card's display metrics. 0 dp always
        // yields 0 px, so no stroke is drawn.
        card.strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0F, card.context?.resources?.displayMetrics
            ).toInt()
        card.setStrokeColor(resources.getColor(2131100463, context?.theme))
        checkBox.isChecked = false
        // If the field held focus, clearing it fires that field's focus-change listener, which is
        // an AmountFocusListener for minInput and maxInput.
        editText.clearFocus()
    }

    fun selectCard(
        card: MaterialCardView,
        checkBox: MaterialCheckBox,
        editText: TextInputEditText,
        ) {
        // 1.5 dp is scaled by the screen density and toInt truncates the result. At density 2.0
        // that gives 3 px, and at density 1.5 it gives 2.25, which truncates to 2 px.
        card.strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1.5F, card.context?.resources?.displayMetrics
            ).toInt()
        card.setStrokeColor(resources.getColor(2131099678, context?.theme))
        checkBox.isChecked = true
        // Moving focus into the chosen card's field triggers that field's focus-change listener
        // when it gains focus.
        editText.requestFocus()
    }

}
