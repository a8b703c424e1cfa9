package app.settings

import com.pellemex.expensemanager.settings.model.TemplateData

/**
 * Told which template was picked in MultiTypeAdapter's template list (ClickListener action 0).
 */
interface TemplateSelectionHandler {
    fun onTemplateSelected(template: TemplateData)
}
