/*
 * Runs a bottom-sheet dialog for entering an expense, income or transfer. The form's state lives
 * in mutable fields: type, account, currency, category, amount buffer and date. Helper listener
 * and observer classes receive `this` and an integer index, and read or write those fields.
 * Repository LiveData updates, view clicks and the custom keyboard all go through those helpers.
 * The three style methods repaint the type tabs and fix the amount's sign. updateDateTimeLabel
 * keeps the shown date and the UTC string in step.
 */
package com.pellemex.expensemanager.dashboard.transaction.fragment

import com.pellemex.expensemanager.settings.model.CategoryItem
import android.app.Dialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.dashboard.adapter.FragmentCallback
import app.adapter2.MultiTypeAdapter
import app.base.ViewBindingFragment
import callbacks.DateRangeCallback
import app.databinding.BottomSheetAddTransactionBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.payee.ui.BottomSheetClickHandler
import app.payee.ui.AddTransactionClickListener
import app.payee.ui.AmountPrefixWatcher
import ui.ButtonClickListener
import ui.DialogKeyListener
import app.payee.ui.EditorActionHandler
import app.payee.ui.PickResultCallback
import app.payee.ui.SheetActionFunction
import app.payee.ui.SheetActionHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class BottomSheetAddTransactionNew :
    ViewBindingFragment<BottomSheetAddTransactionBinding>() {

    val recentItems = ArrayList<CategoryItem>()
    /**
     * Assigned in setupObservers; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryAdapter: MultiTypeAdapter

    /**
     * Buffer for the typed amount, also exposed as amountInput; restoreAmountInput copies it into
     * tvAmount, or shows the hint "0" when it is empty.
     */
    val amountBuilder = StringBuilder()

    var isDateSet = false

    var isAmountNegative = false

    var attachmentUri: Uri? = null

    /**
     * Plain string codes; updateTransferFieldsVisibility compares transactionType with "TRANSFER"
     * exactly, so spelling and case matter.
     */
    var transactionType = "EXPENSE"
    var paymentMethod = "CASH"
    var clearedStatus = "CLEARED"
    var categoryName = "None"
    /**
     * Empty until setupObservers copies in the selected or first stored account; if neither source
     * yields an account they stay empty.
     */
    var accountId = ""
    var toAccountName = ""
    var currencyId = ""
    var categoryId = ""
    var currencyCode = ""
    /**
     * Written by updateDateTimeLabel; it keeps its previous value when parsing fails there.
     */
    var isoDateTime = ""
    var accountTitle = ""
    var note = ""
    var transferAccountId = ""
    var projectName = ""
    /**
     * Set to the moment the fragment is constructed; the initial date label and any null arguments
     * to updateDateTimeLabel are formatted from it.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * 12-hour clock with an AM/PM marker in the device locale, e.g. 14:05:09 formats as "02:05:09
     * PM"; the marker text depends on the locale.
     */
    val timeFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    /**
     * The 'Z' is a quoted literal, not a zone pattern, so only the UTC time zone set below makes
     * the output really UTC; Locale.US keeps the digits ASCII.
     */
    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    var payee = ""
    var tagName = ""
    var amount = ""
    var reference = ""
    /**
     * Starts empty and is exposed to the sheet's listeners as labels.
     */
    var accountList: List<Any?> = emptyList()
    // The chosen labels and the typed amount under the names the sheet's listeners use.
    val labels get() = accountList
    val amountInput get() = amountBuilder

    // The capture dialog's "scan receipt" (camera photo) and the category search's "add category"
    // (category list); the dialogs close themselves.
    fun capturePhotoForReference() = BottomSheetClickHandler(this, null, 0).onClick(requireView())
    /** No scanning library is in the code: the QR code is captured as the record's reference photo. */
    fun openQrScanner() = capturePhotoForReference()
    fun openAddCategory() = BottomSheetClickHandler(this, null, 2).onClick(requireView())
    // Closes the sheet after a save (the name the sibling sheets use for dismiss).
    fun observeViewModel() = dismiss()

    /**
     * Registered in setupObservers with this fragment as lifecycle owner, so the dispatcher drops
     * it when the fragment is destroyed.
     */
    val backPressCallback = FragmentCallback(this, 2)

    /**
     * registerForActivityResult must run before the fragment is created, which property
     * initialisation satisfies. Both launchers deliver to PickResultCallback, told apart by index
     * 0 or 1.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickResultCallback(this, 0))

    /**
     * PickVisualMedia yields the picked image's Uri, or null when the picker is cancelled.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PickResultCallback(this, 1))

    /**
     * Back presses and outside touches cannot cancel the sheet, so it closes only when code
     * dismisses it (for example observeViewModel). Key events go to DialogKeyListener.
     */
    override fun onCreateDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialog).apply {
            // Opening fully expanded with dragging off means the sheet has no collapsed peek state
            // and cannot be swiped away.
            behavior.apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            setCanceledOnTouchOutside(false)
            setCancelable(false)

            setOnKeyListener(DialogKeyListener(this@BottomSheetAddTransactionNew))
        }
    }

    /**
     * The integer tells SheetActionHandler which handling to apply; the same class is reused with
     * 15, 16 and 17 for the buttons and keyboard. Observing with viewLifecycleOwner stops updates
     * once the view is destroyed.
     */
    override fun setupViews() {
        repository.editedTransaction.observe(viewLifecycleOwner, SheetActionHandler(this, 10))
        repository.currencies.observe(viewLifecycleOwner, SheetActionHandler(this, 2))
        repository.templateLiveData.observe(viewLifecycleOwner, SheetActionHandler(this, 4))
        repository.selectedAccountLiveData.observe(viewLifecycleOwner, SheetActionHandler(this, 5))
        repository.paymentMethods.observe(viewLifecycleOwner, SheetActionHandler(this, 6))
        repository.events.observe(viewLifecycleOwner, SheetActionHandler(this, 7))
        repository.amountEvents.observe(viewLifecycleOwner, SheetActionHandler(this, 8))
        repository.transactionStatus.observe(viewLifecycleOwner, SheetActionHandler(this, 9))
        repository.warranty.observe(viewLifecycleOwner, SheetActionHandler(this, 11))
        repository.pendingFilterIndex.observe(viewLifecycleOwner, SheetActionHandler(this, 12))
        repository.tags.observe(viewLifecycleOwner, SheetActionHandler(this, 13))
        repository.clearedStatuses.observe(viewLifecycleOwner, SheetActionHandler(this, 14))
        repository.projects.observe(viewLifecycleOwner, SheetActionHandler(this, 18))
        repository.messages.observe(viewLifecycleOwner, SheetActionHandler(this, 20))
        repository.selectedPayee.observe(viewLifecycleOwner, SheetActionHandler(this, 21))
        repository.transfers.observe(viewLifecycleOwner, SheetActionHandler(this, 22))
        repository.errors.observe(viewLifecycleOwner, SheetActionHandler(this, 23))
        repository.dates.observe(viewLifecycleOwner, SheetActionHandler(this, 24))
        repository.sheetActions.observe(viewLifecycleOwner, SheetActionHandler(this, 0))
        repository.tagActions.observe(viewLifecycleOwner, SheetActionHandler(this, 1))
        repository.flows.observe(viewLifecycleOwner, SheetActionHandler(this, 3))
    }

    /**
     * Results come back only through the LiveData observed in setupViews; LiveData hands its
     * latest value to a newly active observer, so a value fetched earlier is still delivered.
     */
    override fun loadData() {
        repository.fetchData()
    }

    /**
     * Every field click goes to AddTransactionClickListener; the index picks the action: 0 for
     * close, 10–12 for the type tabs, and 1–9 and 13–18 for the other fields and save.
     */
    override fun setupClickListeners() {

        binding.ivClose.setOnClickListener(AddTransactionClickListener(this, 0))

        binding.tvExpense.setOnClickListener(AddTransactionClickListener(this, 10))

        binding.tvIncome.setOnClickListener(AddTransactionClickListener(this, 11))

        binding.tvTransfer.setOnClickListener(AddTransactionClickListener(this, 12))

        binding.tvAmount.setOnClickListener(AddTransactionClickListener(this, 13))

        binding.tvFromAccount.setOnClickListener(AddTransactionClickListener(this, 14))

        binding.layoutToAccount.setOnClickListener(AddTransactionClickListener(this, 15))

        binding.tvCategory.setOnClickListener(AddTransactionClickListener(this, 16))

        binding.tvDateTime.setOnClickListener(AddTransactionClickListener(this, 17))

        binding.tvPaymentMethod.setOnClickListener(AddTransactionClickListener(this, 18))

        binding.tvStatus.setOnClickListener(AddTransactionClickListener(this, 1))

        binding.tvPayee.setOnClickListener(AddTransactionClickListener(this, 2))

        binding.tvTag.setOnClickListener(AddTransactionClickListener(this, 3))

        binding.tvProject.setOnClickListener(AddTransactionClickListener(this, 4))

        binding.btnSave.setOnClickListener(AddTransactionClickListener(this, 5))

        binding.tvLocation.setOnClickListener(AddTransactionClickListener(this, 6))

        binding.layoutTransferDetails.setOnClickListener(AddTransactionClickListener(this, 7))

        binding.ivAttachment.setOnClickListener(AddTransactionClickListener(this, 8))

        binding.tvReference.setOnClickListener(AddTransactionClickListener(this, 9))

        // The note field's keyboard action is handled with access to the whole binding.
        binding.etNote.setOnEditorActionListener(EditorActionHandler(0, binding, this))

        // A shown record's delete (after its confirmation) and a new record's scan (the capture dialog).
        binding.secondaryButton.setOnClickListener { safeActivity(SheetActionHandler(this, 15)) }
        binding.deleteButton.setOnClickListener { safeActivity(SheetActionHandler(this, 16)) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetAddTransactionBinding {
        return BottomSheetAddTransactionBinding.inflate(inflater, container, false)
    }

    override fun setupObservers() {
        // Tied to this fragment's lifecycle; the callback is active only while the fragment is at
        // least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)

        setupKeyboard()

        // Each adapter callback runs a new SheetActionFunction with index 0 and invokes it
        // straight away.
        categoryAdapter = MultiTypeAdapter { SheetActionFunction(this, 0)() }
        binding.recyclerView.setAdapter(categoryAdapter)

        // A missing arguments bundle gives null, and `== true` turns that into false.
        val useSelectedAccount = arguments?.getBoolean("showSelectedAccount", false) == true

        // When the stored selected account is null nothing is filled in; this branch does not fall
        // back to the first account in the list.
        if (useSelectedAccount) {
            preferenceStore.getSelectedAccount()?.let { selectedAccount ->
                accountTitle = selectedAccount.title ?: ""
                accountId = selectedAccount._id
                currencyId = selectedAccount.currency._id
                currencyCode = selectedAccount.currency.currency

                binding.tvFromAccount.text = accountTitle
                binding.tvCurrency.text = currencyCode
            }
        } else if (!preferenceStore.getAccountList().isEmpty()) {
            val list = preferenceStore.getAccountList()

            if (!list.isEmpty()) {
                accountTitle = list[0].title ?: ""
                accountId = list[0]._id
                currencyId = list[0].currency._id
                currencyCode = list[0].currency.currency

                binding.tvFromAccount.text = accountTitle
                binding.tvCurrency.text = currencyCode
            }
        }

        // The first label shows the construction time held in calendar.
        updateDateTimeLabel(dateFormat.format(calendar.time), timeFormat.format(calendar.time))

        // A mutable boolean box owned by the watcher, so the flag's value survives from one
        // text-change callback to the next.
        val isFormattingRef = Ref.BooleanRef()

        binding.tvAmount.addTextChangedListener(
            AmountPrefixWatcher(isFormattingRef, this)
        )

        // Paints the expense tab to match the default transactionType "EXPENSE".
        applyExpenseStyle()
    }

    /**
     * Only restyles; it does not change transactionType. Non-empty text gets "-" prefixed, e.g.
     * "250" becomes "-250". setText also fires the AmountPrefixWatcher added in setupObservers.
     */
    fun applyExpenseStyle() {
        binding.layoutToAccount.visibility = View.GONE
        binding.layoutTransferDetails.visibility = View.GONE

        binding.tvExpense.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_header))
        binding.tvIncome.setBackgroundDrawable(null)
        binding.tvTransfer.setBackgroundDrawable(null)

        binding.tvExpense.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.tvIncome.setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColor))
        binding.tvTransfer.setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColor))

        // The return leaves applyExpenseStyle itself, so empty text gets no lone "-".
        binding.tvAmount.text
            ?.let { if (it.isEmpty()) return }

        val amt = "-" + binding.tvAmount.text
        binding.tvAmount.setText(amt)
    }

    /**
     * Mirrors applyExpenseStyle with "+", e.g. "250" becomes "+250"; empty text returns early the
     * same way.
     */
    fun applyIncomeStyle() {
        binding.layoutToAccount.visibility = View.GONE
        binding.layoutTransferDetails.visibility = View.GONE

        binding.tvExpense.setBackgroundDrawable(null)
        binding.tvIncome.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_header))
        binding.tvTransfer.setBackgroundDrawable(null)

        binding.tvExpense.setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColor))
        binding.tvIncome.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.tvTransfer.setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColor))

        binding.tvAmount.text
            ?.let { if (it.isEmpty()) return }

        val amt = "+" + binding.tvAmount.text
        binding.tvAmount.setText(amt)
    }

    /**
     * Shows the to-account row, but leaves the transfer details row to
     * updateTransferFieldsVisibility.
     */
    fun applyTransferStyle() {
        binding.layoutToAccount.visibility = View.VISIBLE

        binding.tvExpense.setBackgroundDrawable(null)
        binding.tvIncome.setBackgroundDrawable(null)
        binding.tvTransfer.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_header))

        binding.tvExpense.setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColor))
        binding.tvIncome.setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColor))
        binding.tvTransfer.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        // A transfer amount carries no sign
        val currentText = binding.tvAmount.text
        // Removes only the first character when it is a sign: "-250" and "+250" both become "250",
        // and "250" is left as it is.
        if (currentText == null || currentText.isNotEmpty()) {
            val amt = binding.tvAmount.text.toString()
            when {
                amt.startsWith("+") -> binding.tvAmount.setText(amt.substring(1))
                amt.startsWith("-") -> binding.tvAmount.setText(amt.substring(1))
            }
        }
        // Called last, so the details row reflects the account labels as they stand now. It acts
        // only if transactionType is already "TRANSFER".
        updateTransferFieldsVisibility()
    }

    /**
     * Outside a transfer it leaves visibility untouched. Otherwise details show only when both
     * account labels are non-empty and the to-account is not "None". Example: from "Wallet" to
     * "None" gives GONE.
     */
    fun updateTransferFieldsVisibility() {
        if (transactionType == "TRANSFER") {
            val hasFromAccount = !binding.tvFromAccount.text.isNullOrEmpty()
            val hasToAccount = !binding.tvToAccount.text.isNullOrEmpty()

            if (hasFromAccount && hasToAccount && binding.tvToAccount.text != "None") {
                binding.layoutTransferDetails.visibility = View.VISIBLE
            } else {
                binding.layoutTransferDetails.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the custom keyboard and its overlay visible before wiring listeners. Digits go to
     * SheetActionHandler 17, delete and choose-category to SheetActionFunction 1 and 2, and done
     * to DateRangeCallback 1.
     */
    fun setupKeyboard() {
        binding.apply {
            viewCustom.visibility = View.VISIBLE
            keyboard.visibility = View.VISIBLE

            if (viewCustom.visibility == View.VISIBLE) {
                viewCustom.setOnClickListener(null)
                // Scroll touches go to ButtonClickListener while the custom keyboard is shown.
                scrollView.setOnTouchListener(ButtonClickListener(0))
            } else {
                scrollView.setOnTouchListener(null)
            }

            keyboard.setOnNumberClickListener(SheetActionHandler(this@BottomSheetAddTransactionNew, 17))
            keyboard.setOnDeleteClickListener { SheetActionFunction(this@BottomSheetAddTransactionNew, 1)() }
            keyboard.setOnDoneClickListener(DateRangeCallback(this@BottomSheetAddTransactionNew, 1))
            keyboard.setOnChooseCategoryClickListener { SheetActionFunction(this@BottomSheetAddTransactionNew, 2)() }
        }
    }

    /**
     * Re-displays the buffered amount, for example after the text was changed elsewhere. An empty
     * buffer clears the field so the "0" hint shows.
     */
    fun restoreAmountInput() {
        if (amountBuilder.isNotEmpty()) {
            binding.tvAmount.setText(amountBuilder)
        } else {
            binding.tvAmount.setText("")
            binding.tvAmount.hint = "0"
        }
    }

    // Shows the chosen date and time and keeps it as a UTC ISO-8601 string
    fun updateDateTimeLabel(dateStr: String? = null, timeStr: String? = null) {
        // Null arguments fall back to calendar, so callers may pass just one part. Passed strings
        // must follow dateFormat and timeFormat, or the parse below fails.
        val date = dateStr ?: dateFormat.format(calendar.time)
        val time = timeStr ?: timeFormat.format(calendar.time)
        val fullDateTime = "$date $time"

        // Upper-casing affects only the label, so "pm" displays as "PM"; the parse below uses the
        // unchanged fullDateTime.
        binding.tvDateTime.text = fullDateTime.uppercase(Locale.ROOT)

        try {
            // The pattern is dateFormat and timeFormat joined by a space. The string is read in
            // the device time zone and written out in UTC, so at UTC+2 "… 02:05:09 PM" becomes
            // "…T12:05:09Z".
            val fullFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())
            val parsedDate = fullFormat.parse(fullDateTime)
            isoDateTime = parsedDate?.let { isoFormat.format(it) }.toString()
        } catch (e: Exception) {
            // On a parse error the trace is printed and isoDateTime keeps its earlier value.
            e.printStackTrace()
        }
    }
}
