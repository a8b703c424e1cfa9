/*
 * Hosts the budget form inside a bottom sheet that cannot be cancelled, builds its view binding by
 * hand, and wires each control to a BudgetFormClickListener with its own type number. Two
 * repository LiveData, the selected period and the selected accounts, are watched through
 * BudgetFormObserver, which copies them into the public period and accounts fields and redraws the
 * form. The click listener then reads those fields on save. Back presses from the buttons, from
 * the dialog's key events and from the activity dispatcher all go to one backCallback.
 */
package budget.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.AccountListData
import app.adapter.ItemClickListener
import app.base.ViewBindingFragment
import app.databinding.AccountFilterBinding
import app.util.KeyboardUtils
import app.kotlin.Utils
import app.budget.listeners.FunctionObserver
import app.payee.ui.SearchTextWatcher
import tasks.MultiTask
import ui.BackKeyForwarder

class BudgetFormFragment : ViewBindingFragment<AccountFilterBinding>() {
    /**
     * When true, setupObservers posts a MultiTask to run 100 ms later.
     */
    var shouldFocus = true
    /**
     * Stays empty until the period observer stores a choice; the save click treats an empty value
     * as not chosen.
     */
    var period    = ""
    /**
     * The accounts observer replaces this list whole; the account picker reads it, and it supplies
     * the ids sent on save.
     */
    var accounts      = listOf<AccountListData>()
    /**
     * The back and close buttons, the dialog key listener and the activity's back dispatcher all
     * share this callback, so every exit takes one path.
     */
    val backCallback = app.profile.BackPressCallback(this, 3)

    override fun onCreateDialog(): android.app.Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.PickerStyle)
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        // Outside taps and the default back handling cannot close the sheet; the key listener
        // below sends the back key to backCallback instead.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(backCallback))
        return dialog
    }

    override fun setupViews() {
        // Types 0 and 1 select the period and accounts handlers in BudgetFormObserver, and the
        // fragment itself is the lifecycle owner here.
        repository.selectedPeriod.observe(this, FunctionObserver(BudgetFormObserver(this, 0), 6))
        repository.selectedAccounts.observe(this, FunctionObserver(BudgetFormObserver(this, 1), 6))
    }

    override fun setupClickListeners() {
        binding!!.backButton.setOnClickListener(BudgetFormClickListener(this, 0))
        binding!!.closeButton.setOnClickListener(BudgetFormClickListener(this, 1))
        binding!!.periodText.setOnClickListener(BudgetFormClickListener(this, 2))
        binding!!.accountText.setOnClickListener(BudgetFormClickListener(this, 3))
        binding!!.accountChipGroup.setOnClickListener(BudgetFormClickListener(this, 4))
        binding!!.accountArrow.setOnClickListener(BudgetFormClickListener(this, 5))
        // Type 6 is not matched by any numbered branch, so the save button reaches the listener's
        // validation branch.
        binding!!.saveButton.setOnClickListener(BudgetFormClickListener(this, 6))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountFilterBinding {
         // Each required view is looked up by id, and a missing one throws with its resource name,
         // so a layout change fails here at once instead of later on a null view.
         val root = inflater.inflate(R.layout.account_filter, container, false)
         val saveButton = root.findViewById<MaterialButton>(R.id.saveButton)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.saveButton))
         val accountChipGroup = root.findViewById<ChipGroup>(R.id.accountChipGroup)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.accountChipGroup))
         val amountInput = root.findViewById<TextInputEditText>(R.id.amountInput)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.amountInput))
         val nameInput = root.findViewById<TextInputEditText>(R.id.nameInput)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nameInput))
         val backButton = root.findViewById<AppCompatImageView>(R.id.backButton)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.backButton))
         val closeButton = root.findViewById<AppCompatImageView>(R.id.closeButton)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.closeButton))
         val accountArrow = root.findViewById<AppCompatImageView>(R.id.accountArrow)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.accountArrow))
         val accountsLayout = root.findViewById<ConstraintLayout>(R.id.accountsLayout)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.accountsLayout))
         // Required in the layout, but not kept in the binding
         root.findViewById<ConstraintLayout>(R.id.selectLayout)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.selectLayout))
         val accountText = root.findViewById<AppCompatTextView>(R.id.accountText)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.accountText))
         val periodText = root.findViewById<AppCompatTextView>(R.id.periodText)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.periodText))
         val moreText = root.findViewById<AppCompatTextView>(R.id.moreText)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.moreText))
         val amountHint = root.findViewById<AppCompatTextView>(R.id.amountHint)
             ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.amountHint))
         // The root is cast to RelativeLayout, so the layout's top element must be one, or this
         // throws ClassCastException.
         return AccountFilterBinding(
            root as RelativeLayout, saveButton, accountChipGroup, amountInput, nameInput, backButton,
            closeButton, accountArrow, accountsLayout, accountText, periodText,
            moreText, amountHint
         )
    }

    override fun setupObservers() {
        // The callback is registered with this fragment as lifecycle owner, so it is removed once
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        // Because view is null-checked, nothing is posted when there is no view.
        if (shouldFocus) view?.postDelayed(MultiTask(this, 1), 100L)
        binding!!.amountHint.hint = preferenceStore.getBaseCurrencyItem().symbol
        binding!!.amountInput.addTextChangedListener(SearchTextWatcher(this, 8))
    }

    /**
     * Builds a green chip for one account that does not respond to taps; only its close icon
     * responds, through ItemClickListener, which receives both the chip and the account data.
     */
    fun createAccountChip(data: AccountListData): Chip {
        val chip = Chip(requireContext(), null)
        chip.text = data.title
        chip.isClickable = false
        chip.chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.green)
        chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        chip.closeIconTint = ContextCompat.getColorStateList(requireContext(), R.color.white)
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener(ItemClickListener(this, chip, data, 12))
        return chip
    }

    /**
     * Only amountInput loses focus before the keyboard is hidden; this runs before each picker
     * opens and at the start of save validation.
     */
    fun clearFocusAndHideKeyboard() {
        binding!!.amountInput.clearFocus()
        KeyboardUtils.hideKeyboard(this)
    }

}
