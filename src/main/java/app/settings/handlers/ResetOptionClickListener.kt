/*
 * Makes the three reset options act as a single choice. Each tap checks one box, clears the other
 * two, and passes applyTextColors the highlight color for the chosen slot and white for the rest.
 */
package app.settings.handlers

import android.view.View
import app.databinding.ResetDataBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentResetData

class ResetOptionClickListener(
    private val fragment: FragmentResetData,
    private val binding: ResetDataBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                binding.cbEraseHistory.isChecked = true
                binding.cbStartFresh.isChecked = false
                binding.cbFullWipeOut.isChecked = false
                fragment.applyTextColors(R.color.global_color, R.color.white, R.color.white)
            }

            1 -> {
                binding.cbStartFresh.isChecked = true
                binding.cbEraseHistory.isChecked = false
                binding.cbFullWipeOut.isChecked = false
                fragment.applyTextColors(R.color.white, R.color.global_color, R.color.white)
            }

            else -> {
                // Any kind other than 0 or 1 selects full wipe-out, so its third color slot gets
                // the highlight.
                binding.cbFullWipeOut.isChecked = true
                binding.cbStartFresh.isChecked = false
                binding.cbEraseHistory.isChecked = false
                fragment.applyTextColors(R.color.white, R.color.white, R.color.global_color)
            }
        }
    }
}
