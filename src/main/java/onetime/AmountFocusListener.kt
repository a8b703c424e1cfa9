package onetime

import android.view.View
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeCurrentBalance

/**
 * Focus on one of the balance inputs selects its card and clears the other: kind 0 is the max
 * input (second card), 1 the min input (first card).
 */
class AmountFocusListener(
    private val fragment: FragmentOneTimeCurrentBalance,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) return
        val binding = fragment.requireBinding()
        when (kind) {
            0 -> {
                fragment.selectCard(binding.secondCard, binding.secondCheckBox, binding.maxInput)
                fragment.deselectCard(binding.firstCard, binding.firstCheckBox, binding.minInput)
            }
            else -> {
                fragment.selectCard(binding.firstCard, binding.firstCheckBox, binding.minInput)
                fragment.deselectCard(binding.secondCard, binding.secondCheckBox, binding.maxInput)
            }
        }
    }
}
