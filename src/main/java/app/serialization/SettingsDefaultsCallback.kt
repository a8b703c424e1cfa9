package app.serialization

import com.pellemex.expensemanager.peldeVia.model.PeldeViaData

/**
 * Row callbacks that capture nothing; [kind] selects the body. Kind 4 is the dashboard's planned
 * payments panel, whose rows only show the payment: a tap does nothing.
 */
class SettingsDefaultsCallback(val kind: Int) : (PeldeViaData) -> Unit {

    override fun invoke(item: PeldeViaData) {
        when (kind) {
            4 -> Unit
        }
    }
}
