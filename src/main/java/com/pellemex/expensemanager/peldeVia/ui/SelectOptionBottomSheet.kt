package com.pellemex.expensemanager.peldeVia.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The planned payment a SelectOptionBottomSheet acts on, with its signed amount and its background. */
data class SelectOption(val paymentId: String, val amount: String, val background: Int)

/**
 * The planned payment's options: its amount on top, then editing it. Choosing edit opens the add
 * screen in edit mode for the stored plan and reports a refresh to [onResult].
 */
class SelectOptionBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val amount = TextView(context).apply {
            text = arguments?.getString("amount")
            gravity = Gravity.CENTER
            textSize = 20f
            setPadding(32, 32, 32, 32)
            setBackgroundResource(arguments?.getInt("background") ?: 0)
        }
        val edit = TextView(context).apply {
            text = "Edit"
            textSize = 18f
            setPadding(32, 32, 32, 32)
            setOnClickListener {
                startActivity(Intent(context, ActivityPeldeViaAddTransaction::class.java).putExtra("isEditPeldeVia", true))
                onResult?.invoke(Resource.success(true))
                dismiss()
            }
        }
        layout.addView(amount)
        layout.addView(edit)
        return layout
    }

    companion object {
        /** Told when an option has changed the plan, so its screen can load it again. */
        var onResult: ((Resource<Boolean>) -> Unit)? = null

        fun newInstance(option: SelectOption): SelectOptionBottomSheet = SelectOptionBottomSheet().apply {
            arguments = Bundle().apply {
                putString("paymentId", option.paymentId)
                putString("amount", option.amount)
                putInt("background", option.background)
            }
        }
    }
}
