/*
 * Bottom-sheet picker for a limit type with three options: Amount, No Limit and None. The incoming
 * selectedType is copied into currentType when observers are set up, and updateSelection ticks the
 * matching box and shows only its section. Tapping an option reports its fixed string through
 * onTypeSelected and closes the sheet at once, while icon and actionButton close it without
 * reporting anything.
 */
package budget.ui

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ViewBindingFragment
import app.databinding.OptionsPanelBinding
import app.kotlin.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R

class AmountLimitFragment(
    val selectedType: String?,
    val onTypeSelected: (String) -> Unit
) : ViewBindingFragment<OptionsPanelBinding>() {

    var currentType: String = ""


    override fun bindListeners() {


        binding!!.checkFirst.setOnClickListener {
            onTypeSelected("Amount")
            dismiss()
        }

        binding!!.checkSecond.setOnClickListener {
            onTypeSelected("No Limit")
            dismiss()
        }

        binding!!.checkThird.setOnClickListener {
            onTypeSelected("None")
            dismiss()
        }

        binding!!.icon.setOnClickListener { dismiss() }
        binding!!.actionButton.setOnClickListener { dismiss() }
    }

    override fun setupObservers() {
        // A null or unrecognised type leaves every box unticked and every section gone.
        currentType = selectedType ?: ""
        updateSelection()
    }

    /**
     * For example, currentType No Limit ticks only checkSecond and leaves sectionTwo as the only
     * visible section.
     */
    fun updateSelection() {
        binding!!.checkFirst.isChecked = currentType == "Amount"
        binding!!.checkSecond.isChecked = currentType == "No Limit"
        binding!!.checkThird.isChecked = currentType == "None"

        binding!!.sectionOne.visibility =
            if (currentType == "Amount") View.VISIBLE else View.GONE
        binding!!.sectionTwo.visibility =
            if (currentType == "No Limit") View.VISIBLE else View.GONE
        binding!!.sectionThree.visibility =
            if (currentType == "None") View.VISIBLE else View.GONE
    }

    override fun createDialog(): Dialog {
        // The sheet can't be dragged or cancelled, so swiping, tapping outside or pressing back
        // won't close it; only the listeners in bindListeners dismiss it.
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply {
            Utils.setPeekHeight(this, 3).isDraggable = false
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = OptionsPanelBinding.inflate(
        inflater,
        container,
        false
    )

}
