/*
 * Handles the color picker's button clicks by index: 0 closes through the dismiss callback, and
 * any other index checks the input before saving.
 */
package app.category

import android.view.View
import com.pellemex.expensemanager.R
import app.dashboard.adapter.StateObserver

/**
 * Simple click listener for close and save_budget buttons
 */
internal class FragmentClickListener(
    val fragment: ColorPickerFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.dismissCallback.handleOnBackPressed()
            else -> {
                if(fragment.query.isEmpty()){
                    fragment.showErrorOnce(fragment.getString(R.string.please_enter_value))
                }
                else if(fragment.selectedIndex==0){
                    fragment.showErrorOnce(fragment.getString(R.string.please_select_the_color))
                }
                else{
                    safeAction(fragment, StateObserver(fragment, 16))
                }
            }

        }
    }
}
