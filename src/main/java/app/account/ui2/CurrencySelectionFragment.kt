/*
 * Shows ten fixed currencies in a two-column grid and preselects the one that matches the device
 * locale. It keeps selectedCurrencyId in step with three sources: grid taps through callback 0,
 * picker results through callback 1, and save results through callback 2. selectedCurrencyId is
 * the state CurrencyClickListener reads when continue is pressed, and currencies plus
 * currencyAdapter are the state the callback changes and refreshes.
 */
package app.account.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.base.AnalyticsViewBindingFragment
import app.budget.listeners.FunctionObserver
import app.databinding.CurrencySelectionBinding
import app.picker.ChoiceAdapter
import com.pellemex.expensemanager.currency.model.CurrencyModel
import java.util.Currency
import java.util.Locale

/**
 * Fragment to handle select currency page
 */
class CurrencySelectionFragment : AnalyticsViewBindingFragment<CurrencySelectionBinding>() {

    /**
     * Stays null until the locale matches or the user picks. While it is null or empty, the
     * continue button shows an error instead of saving.
     */
    var selectedCurrencyId: String? = null

    /**
     * Assigned only in setupListeners; the callback reads it to refresh the grid after the
     * selection flags change.
     */
    var currencyAdapter: ChoiceAdapter? = null
        private set

    /**
     * Grid taps and the continue button use each entry's id, while picker results are matched by
     * code. Keep both values aligned when you edit this list.
     */
    val currencies = arrayListOf(
        CurrencyModel("666696047ec03bf678a2bd2a", "INR", "Indian Rupee"),
        CurrencyModel("666696047ec03bf678a2bd26", "USD", "US Dollar"),
        CurrencyModel("666696047ec03bf678a2bd2c", "AUD", "Australian Dollar"),
        CurrencyModel("666696047ec03bf678a2bd44", "KWD", "Kuwaiti Dinar"),
        CurrencyModel("666696047ec03bf678a2bd2b", "CAD", "Canadian Dollar"),
        CurrencyModel("666696047ec03bf678a2bd43", "BHD", "Bahraini Dinar"),
        CurrencyModel("666696047ec03bf678a2bd28", "GBP", "British Pound"),
        CurrencyModel("666696047ec03bf678a2bd42", "DZD", "Algerian Dinar"),
        CurrencyModel("666696047ec03bf678a2bd27", "EUR", "Euro"),
        CurrencyModel("666696047ec03bf678a2bd3e", "PLN", "Polish Zloty"),
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CurrencySelectionBinding {
        return CurrencySelectionBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        getRepository().selectedCurrencyEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(CurrencySelectionCallback(this, 1), 26),
        )
        // This observer is bound to the fragment's own lifecycle, not the view's, so it stays
        // registered after the view is destroyed.
        getRepository().saveCurrencyState.observe(
            this,
            FunctionObserver(CurrencySelectionCallback(this, 2), 26),
        )
    }

    override fun setupObservers() {
        getRepository().loadReports()
    }

    override fun setupListeners() {
        // Currency.getInstance throws for a locale with no supported country, for example language
        // only, so runCatching turns that into null.
        val defaultCountryCode = runCatching { Currency.getInstance(Locale.getDefault())?.currencyCode }.getOrNull()

        // ✅ 2. Mark default currency as selected
        val defaultIndex = currencies.indexOfFirst { it.code.equals(defaultCountryCode, true) }
        // With no match, the flags and selectedCurrencyId are left untouched.
        if (defaultIndex >= 0) {
            currencies.forEach { it.isSelected = false }
            currencies[defaultIndex].isSelected = true
            selectedCurrencyId = currencies[defaultIndex].id
        }

        currencyAdapter = ChoiceAdapter(
            currencies = currencies,
            currencySelectListener = CurrencySelectionCallback(this, 0),
        )

        requireBinding().currencyList.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = currencyAdapter
        }
        // Finds the entry whose id equals the preselected id and shows its name on the button.
        // return leaves the function at the first match.
        val currencyId = selectedCurrencyId
        if (currencyId != null) {
            for (model in currencies) {
                if (model.id == currencyId) {
                    selectedCurrencyId = model.id
                    requireBinding().currencyButton.text = model.name
                    return
                }
            }
        }
    }

    override fun setupClickListeners() {
        // Codes 0 and 1 map to back and picker. Any other code, here 2, triggers the save.
        requireBinding().backIcon.setOnClickListener(CurrencyClickListener(this, 0))
        requireBinding().currencyButton.setOnClickListener(CurrencyClickListener(this, 1))
        requireBinding().continueButton.setOnClickListener(CurrencyClickListener(this, 2))
    }

}
