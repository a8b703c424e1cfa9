package com.pellemex.expensemanager.peldeVia.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.viewmodel.createPeldeViaContinuation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.settings.model.UiState
import kotlinx.coroutines.launch

/** The planned payment a SelectOptionBottomSheet acts on, with its signed amount and its background. */
data class SelectOption(val paymentId: String, val amount: String, val background: Int)

/**
 * The planned payment's options: its amount on top, then editing or deleting it. Choosing edit opens
 * the add screen in edit mode for the stored plan and reports a refresh to [onResult]; deleting it
 * (DELETE planned/{id}) closes the plan's screen once the server has removed it.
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
        val delete = TextView(context).apply {
            text = "Delete"
            textSize = 18f
            setPadding(32, 32, 32, 32)
            setOnClickListener {
                val screen = requireActivity() as BaseActivity<*>
                val model = screen.viewModel
                model.peldeViaLiveData.observe(screen) { if (it is UiState.Success<*>) screen.finish() }
                model.viewModelScope.launch { model.createPeldeViaContinuation(arguments?.getString("paymentId") ?: "") }
                dismiss()
            }
        }
        layout.addView(amount)
        layout.addView(edit)
        layout.addView(delete)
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
