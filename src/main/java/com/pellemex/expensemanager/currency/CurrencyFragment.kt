/*
 * Shows a fixed list of ten currencies in a two-column grid and lets the user submit one as the
 * new currency. Tapping an entry stores its code in currencyCode and relabels the button; tapping
 * the button then passes that code to the view model's changeCurrency. When the view model's
 * selectedCurrency emits, a short toast reports the new value. The base class calls the setup
 * overrides, and the picked code lives only in this fragment's fields.
 */
package com.pellemex.expensemanager.currency

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.base.AnalyticsViewBindingFragment
import app.budget.filter.BackPressCallback
import app.databinding.CurrencyDialogBinding
import app.picker.ChoiceAdapter
import app.budget.listeners.FunctionObserver
import com.pellemex.expensemanager.currency.model.CurrencyModel
import android.content.Context
import android.widget.Toast
import app.viewmodel.WalletViewModel

class CurrencyFragment : AnalyticsViewBindingFragment<CurrencyDialogBinding>() {
    lateinit var adapter: ChoiceAdapter
    /**
     * Stays empty until a list entry is tapped. The saved currency shown on the button does not
     * set it, so submitting without a new pick only shows the warning.
     */
    var currencyCode: String = ""

    /**
     * Passed to the adapter as is; each entry pairs an id with a code and a display name.
     */
    val currencies: java.util.ArrayList<CurrencyModel> = arrayListOf(
        CurrencyModel("666696047ec03bf678a2bd2a", "INR", "Indian Rupee"), CurrencyModel(
            "666696047ec03bf678a2bd26", "USD", "US Dollar"
        ), CurrencyModel("666696047ec03bf678a2bd2c", "AUD", "Australian Dollar"), CurrencyModel(
            "666696047ec03bf678a2bd44", "KWD", "Kuwaiti Dinar"
        ), CurrencyModel("666696047ec03bf678a2bd2b", "CAD", "Canadian Dollar"), CurrencyModel(
            "666696047ec03bf678a2bd43", "BHD", "Bahraini Dinar"
        ), CurrencyModel("666696047ec03bf678a2bd28", "GBP", "British Pound"), CurrencyModel(
            "666696047ec03bf678a2bd42", "DZD", "Algerian Dinar"
        ), CurrencyModel("666696047ec03bf678a2bd27", "EUR", "Euro"), CurrencyModel(
            "666696047ec03bf678a2bd3e", "PLN", "Polish Zloty"
        )
    )


    /**
     * Both observers are bound to viewLifecycleOwner, so they stop receiving updates when the
     * fragment's view is destroyed.
     */
    override fun setupViews() {
        repository.clearSortSelection.observe(
            viewLifecycleOwner,
            clearSortSelectionObserver()
        )
        repository.selectedCurrency.observe(
            viewLifecycleOwner, selectedCurrencyObserver()
        )
    }

    private val backCallback = BackPressCallback(this, 4)

    override fun setupObservers() {
        repository.loadReports()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CurrencyDialogBinding = CurrencyDialogBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        // Handle back press using the callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Only a non-empty saved code replaces the layout's button text. For example, a saved
        // "USD" makes the button read "USD".
        if (preferenceStore.getSettings().currency.isNotEmpty()) {
            val currencycode = preferenceStore.getSettings().currency

            // Show the saved currency on the button
            requireBinding().currencyButton.text = currencycode
        }

        // Setup the adapter with currency list and listener
        adapter = ChoiceAdapter(currencies = currencies, currencySelectListener = { code ->
            code as CurrencyModel

            currencyCode = code.code.toString()

            with(requireBinding()) {
                // The argument is cast to CurrencyModel, and any other type throws
                // ClassCastException. For example, picking the EUR entry sets currencyCode to
                // "EUR" and the button text to "Euro (EUR)".
                currencyButton.apply {
                    text = "${code.name} (${code.code})"
                }
            }

        })

        with(requireBinding()) {
            // Setup RecyclerView with GridLayoutManager
            currencyList.layoutManager = GridLayoutManager(requireContext(), 2)
            // With two columns, the ten currencies fill five rows.
            currencyList.adapter = adapter
        }
    }


    override fun setupClickListeners() {

        requireBinding().currencyButton.setOnClickListener {

            // Blocks a submit before any entry has been tapped, so changeCurrency never receives
            // an empty code from here.
            if (currencyCode.isEmpty()) {
                context?.shortsnackbar("Please select currency")
                return@setOnClickListener
            }

            // The code goes to the view model, which stores the currency once the server accepts it.
            getBudgetViewModel().changeCurrency(code = currencyCode)
        }

        requireBinding().backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Cancel does the same as the back button and leaves without submitting anything.
        requireBinding().cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }

    }


    // The currency change is saved through the activity's view model.
    private fun getBudgetViewModel(): WalletViewModel = repository

    private fun clearSortSelectionObserver(): FunctionObserver<Unit> {
        return FunctionObserver(::handleClearSortSelection, 24)
    }

    /**
     * Does nothing, so clearSortSelection emissions have no effect on this screen.
     */
    private fun handleClearSortSelection(unit: Unit) {

    }

    private fun selectedCurrencyObserver(): FunctionObserver<Any?> {
        return FunctionObserver(::handleChangeCurrency, 24)
    }

    /**
     * The parameter hides the field of the same name, so the toast shows whatever value the view
     * model emitted.
     */
    private fun handleChangeCurrency(currencyCode: Any?) {
        context?.shortsnackbar("Currency changed to $currencyCode")
    }


}

/**
 * Shows a short Toast with the message on this context.
 */
private fun Context.shortsnackbar(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
