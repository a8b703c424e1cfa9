package app.settings.handlers

import app.databinding.FragmentAddTemplateBinding
import com.pellemex.expensemanager.settings.fragment.FragmentAddTemplate

/**
 * Posted after the template form's extra fields are toggled: kind 0 (collapsed) scrolls back to
 * the top, any other kind (expanded) scrolls down to the extra fields.
 */
class AddTemplateScrollRunnable(private val fragment: FragmentAddTemplate, private val kind: Int) : Runnable {
    override fun run() {
        val binding = fragment.requireBinding() as FragmentAddTemplateBinding
        when (kind) {
            0 -> binding.scrollView.smoothScrollTo(0, 0)
            else -> binding.scrollView.smoothScrollTo(0, binding.llExpandCollapseView.top)
        }
    }
}
