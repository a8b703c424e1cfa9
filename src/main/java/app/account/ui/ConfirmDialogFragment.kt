/*
 * Shows a form in a bottom sheet with two selectable cards, each paired with a checkbox and a text
 * input, and keeps one card marked at a time. setupClickListeners gives each view a
 * DialogClickListener or DialogFocusListener built with a kind code. Those listeners call back
 * into selectCard and resetCard, or dismiss the dialog, so binding must be non-null whenever a
 * listener fires.
 */
package app.account.ui

import app.databinding.CardFormBinding
import app.kotlin.Utils

import android.app.Dialog
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText

import app.base.ViewBindingFragment

class ConfirmDialogFragment : ViewBindingFragment<CardFormBinding>() {
    /**
     * The value returned by Utils.setPeekHeight has isDraggable set to false, and both cancel
     * flags are off, so neither dragging, an outside touch nor back closes the sheet; closing is
     * left to calls such as dismissDialog.
     */
    override fun onCreateDialog(): Dialog = com.google.android.material.bottomsheet.BottomSheetDialog( requireContext(), 2132082699 ).apply { Utils.setPeekHeight( this, 3 ).isDraggable = false; setCanceledOnTouchOutside( false ); setCancelable( false ) }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = CardFormBinding.bind( inflater.inflate( 2131558484, parent,false ) )

    override fun setupClickListeners() {

        // Click kinds are 0 dismiss, 1 submit, 2 and 4 select the second card, and 3 and 5 select
        // the first.
        binding!!.firstIcon.setOnClickListener ( DialogClickListener(this,0) )

        binding!!.secondIcon.setOnClickListener ( DialogClickListener(this,1) )

        binding!!.secondCard.setOnClickListener ( DialogClickListener(this,2) )

        binding!!.firstCard.setOnClickListener ( DialogClickListener(this,3) )

        binding!!.secondCheckBox.setOnClickListener ( DialogClickListener(this,4) )

        binding!!.firstCheckBox.setOnClickListener ( DialogClickListener(this,5) )

        // Focus kind 0 marks the second card when its input gains focus; any other kind marks the
        // first.
        binding!!.secondInput.setOnFocusChangeListener( DialogFocusListener(this,0) )

        binding!!.firstInput.setOnFocusChangeListener( DialogFocusListener(this,1) )
    }


    fun resetCard(card: MaterialCardView, mcb: MaterialCheckBox, met: TextInputEditText) {
        // The stroke width is scaled by the display metrics and truncated to whole pixels, so the
        // border disappears.
        card.strokeWidth = TypedValue.applyDimension( 1,0F, card.context?.resources?.displayMetrics ).toInt()
        card.setStrokeColor( resources.getColor( 2131100463, context?.theme ) )
        mcb.isChecked = false; met.clearFocus()
    }


    fun selectCard(card: MaterialCardView, mcb: MaterialCheckBox,met: TextInputEditText)
    {
        card.strokeWidth = TypedValue.applyDimension( 1,1.5F, card.context?.resources?.displayMetrics ).toInt()
        card.setStrokeColor( resources.getColor(2131099678, context?.theme) )
        // requestFocus fires DialogFocusListener, which calls selectCard again for the same card.
        // Focus is then already held, so no further change event follows and the calls don't loop.
        mcb.isChecked = true; met.requestFocus()
    }
}
