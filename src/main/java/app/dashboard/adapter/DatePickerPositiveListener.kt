package app.dashboard.adapter

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * Hands the date picker's confirmed selection to function. kind only tells the picker screens
 * apart (0 top expenses, 1 transaction filter, 3 torvaLio, 4 cash flow, 5 credit, 6 report); every
 * kind forwards the selection the same way.
 */
class DatePickerPositiveListener(val function: (Any?) -> Any?, val kind: Int) :
    MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        function(selection)
    }
}
