/*
 * Handles every observer and dialog callback of BottomSheetAddTransactionNew through one invoke,
 * with the caseId fixed at construction choosing which branch every value goes to. Some branches
 * copy a picked value, a loaded transaction or a template into the sheet's fields and its
 * BottomSheetAddTransactionBinding views. Others react to a UiState result by showing or
 * dismissing the progress dialog and messages. Result branches set their repository state back to
 * null once handled and skip null values, so each result is acted on once. Some branches open
 * their own dialogs (delete confirmation, capture choices, category search), and those dialogs'
 * callbacks write back into the same sheet fields.
 */
package app.payee.ui

import app.adapter.CategoryAdapter
import app.databinding.BottomSheetAddTransactionBinding
import app.databinding.DialogBottomCaptureBinding
import app.kotlin.Utils
import app.text.toTitleCase
import app.databinding.DialogCategorySearchBinding
import app.util3.DialogUtils
import app.util3.ExpenseUtils
import app.util3.SettingsDefaults
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.AddTransactionResponse
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.dashboard.model.Transaction
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.CategoryItem
import com.pellemex.expensemanager.settings.model.GetCategoryResponse
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.TemplateData
import com.pellemex.expensemanager.settings.model.UiState
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager

// Observer and dialog callbacks of BottomSheetAddTransactionNew, selected by caseId.
class SheetActionHandler(
    val sheet: BottomSheetAddTransactionNew,
    val caseId: Int
) : (Any?) -> Unit {

    /**
     * The expected type of askOnceValue depends on caseId. Each branch casts it, so a value of the
     * wrong type throws ClassCastException.
     */
    override fun invoke(askOnceValue: Any?) {
        // caseId never changes for an instance, so one handler always serves one source. Any id
        // outside 0 to 23 falls to the else branch, which handles the update-transaction result.
        when (caseId) {
            0 -> {
                // Photo upload result. A null value skips the whole block, which matters because
                // the block itself resets the state to null.
                val result = askOnceValue as UiState<*>?
                result?.let { state ->
                    when (state) {
                        is UiState.Loading -> sheet.showDialog()
                        is UiState.Success -> {
                            sheet.dismissDialog()
                            // Success data must be a String. It becomes the sheet's reference, and
                            // photoCount is set to "1".
                            sheet.reference = state.data as String
                            (sheet.binding as BottomSheetAddTransactionBinding).photoCount.setText("1")
                        }
                        is UiState.Error -> {
                            sheet.dismissDialog()
                            // The error text is matched exactly against the no_internet string.
                            // That message opens showDialogOnce, and any other message goes
                            // through showErrorOnce.
                            if (state.message == sheet.getString(R.string.no_internet)) sheet.showDialogOnce()
                            else sheet.showErrorOnce(state.message)
                        }
                    }
                    // Runs after every non-null state, Loading included. The null it emits is
                    // skipped by the null check above, so one upload result is never handled
                    // twice.
                    sheet.repository.photoUploadState.setValue(null)
                }
            }

            // Only true acts: it clears the photo reference and count, then sets resetAmountFlag
            // back to false so the reset runs once per true. The cast needs a non-null Boolean,
            // and false does nothing.
            1 -> if (askOnceValue as Boolean) {

                sheet.reference = ""
                (sheet.binding as BottomSheetAddTransactionBinding).photoCount.setText("")
                sheet.repository.resetAmountFlag.setValue(false)
            }

            // Loads an existing transaction for editing, and a null transaction does nothing.
            // Setting isDateSet here means the later save branches (22, 23 and else) will not set
            // closeSheet.
            2 -> (askOnceValue as Transaction?)?.let { transaction ->
                val binding = sheet.binding as BottomSheetAddTransactionBinding

                // Switch to edit mode
                sheet.isDateSet = true
                // Edit mode hides both the delete and secondary buttons. Case 10 differs by
                // showing the secondary button and its own title.
                binding.titleText.setText(sheet.getString(R.string.edit_transaction))
                binding.deleteButton.setVisibility(View.GONE)
                binding.secondaryButton.setVisibility(View.GONE)

                // Populate fields from transaction data
                sheet.transferAccountId = transaction._id
                // The amount is kept in its toString form and reused for the amount
                // buffer and field.
                sheet.amount = transaction.amount.toString()
                sheet.transactionType = transaction.type
                // payee receives the category id, the same field that cases 14, 18 and 19 write
                // when a category is picked.
                sheet.payee = transaction.category._id
                sheet.paymentMethod = transaction.paymentType
                // warranty is stored through toString into categoryName. That value is later shown
                // in warrantyText and handed to preferenceStore.
                sheet.categoryName = transaction.warranty.toString()
                sheet.clearedStatus = transaction.status
                // projectName takes the payee id, as case 21 does. With no payee it becomes an
                // empty string.
                sheet.projectName = transaction.payee?._id ?: ""

                // Pre-load the amount into the input buffer
                sheet.amountBuilder.append(sheet.amount)

                // Show the attached photo, if any
                if (transaction.photo != null) {
                    // The reference is built by Utils.concat2 from a fixed media prefix and the
                    // photo value, and the count shows "1". With no photo, reference keeps
                    // whatever it held before.
                    sheet.reference = Utils.concat2("https://media.example/", transaction.photo)
                    binding.photoCount.setText("1")
                }

                // The field shows amountBuilder's contents, which now end with the transaction
                // amount.
                binding.amountText.setText(sheet.amountBuilder)
                // Style follows the type. Only the exact strings "TRANSFER" and "EXPENSE" get
                // their own style, and every other value gets the income style.
                when {
                    sheet.transactionType == "TRANSFER" -> sheet.applyTransferStyle()
                    sheet.transactionType == "EXPENSE" -> sheet.applyExpenseStyle()
                    else -> sheet.applyIncomeStyle()
                }

                val isTransfer = sheet.transactionType == "TRANSFER"

                val accountText = binding.accountText
                val toAccountDivider = binding.toAccountDivider
                val toAccountRow = binding.toAccountRow
                if (isTransfer) {
                    // A transfer fills both ends. The from-account gives the id, title and
                    // currency. The to-account gives its id to toAccountName, its title to note,
                    // and its currency id and code to categoryId and tagName, the same fields case
                    // 6 sets. Missing accounts or currencies become empty strings.
                    sheet.accountId = transaction.account?._id ?: ""
                    sheet.toAccountName = transaction.to?._id ?: ""
                    sheet.accountTitle = transaction.account?.title ?: ""
                    sheet.note = transaction.to?.title ?: ""
                    sheet.currencyId = transaction.account?.currency?._id ?: ""
                    sheet.currencyCode = transaction.account?.currency?.currency ?: ""
                    sheet.categoryId = transaction.to?.currency?._id ?: ""
                    sheet.tagName = transaction.to?.currency?.currency ?: ""

                    // The to-account row and divider are shown only for transfers, and the else
                    // branch hides them.
                    toAccountRow.setVisibility(View.VISIBLE)
                    toAccountDivider.setVisibility(View.VISIBLE)
                    accountText.setText(sheet.accountTitle)
                    binding.toAccountText.setText(sheet.note)
                } else {
                    // Non-transfers set only the from-account fields; the to-account fields keep
                    // their previous values.
                    sheet.accountId = transaction.account?._id ?: ""
                    sheet.accountTitle = transaction.account?.title ?: ""
                    sheet.currencyId = transaction.account?.currency?._id ?: ""
                    sheet.currencyCode = transaction.account?.currency?.currency ?: ""

                    toAccountRow.setVisibility(View.GONE)
                    toAccountDivider.setVisibility(View.GONE)
                    accountText.setText(sheet.accountTitle)
                }

                // Keep the raw timestamp and show it formatted
                sheet.isoDateTime = transaction.date
                binding.categoryText.setText(transaction.category.title)
                binding.categoryView.setCategory(transaction.category.title, transaction.category.icon)
                // formatIsoDateTime produces the shown label, while isoDateTime keeps the raw
                // transaction date.
                val formattedDate = ExpenseUtils.formatIsoDateTime(transaction.date)
                binding.dateText.setText(formattedDate)
                // With no payee, payeeText is left unchanged.
                if (transaction.payee != null) {
                    binding.payeeText.setText(transaction.payee?.name)
                }

                // Labels are copied into accountList and into the adapter, which is cleared first
                // so entries are not duplicated. With no labels, the field keeps its current hint
                // and container state.
                if (transaction.labels.isNotEmpty()) {
                    sheet.accountList = transaction.labels
                    sheet.categoryAdapter?.clearItems()
                    sheet.categoryAdapter?.addItems(transaction.labels)
                    // Remove hint from labels field
                    binding.labelsInput.setHint("")
                    binding.labelsContainer.setVisibility(View.VISIBLE)
                }
                // The payment type becomes a display label: "CREDIT_CARD" turns into "credit card"
                // before toTitleCase runs. This label, not the raw type, goes to paymentText and
                // preferenceStore, while paymentMethod keeps the raw value.
                val formattedLabel = sheet.paymentMethod.replace("_", " ")
                    .lowercase().toTitleCase()
                binding.noteText.setText(transaction.note)
                binding.currencyText.setText(sheet.currencyCode)
                binding.paymentText.setText(formattedLabel)
                binding.warrantyText.setText(sheet.categoryName)
                binding.clearedText.setText(sheet.clearedStatus)
                // The shown warranty, cleared status and formatted payment label are handed to
                // preferenceStore.
                sheet.preferenceStore.setCategoryName(sheet.categoryName)
                sheet.preferenceStore.setClearedStatus(sheet.clearedStatus)
                sheet.preferenceStore.setPaymentMethod(formattedLabel)
            }

            // Category list result used by the search dialog of case 19. Loading and Error leave
            // recentItems unchanged.
            3 -> (askOnceValue as UiState<*>?)?.let { result ->
                when (result) {
                    is UiState.Loading -> {
                    }
                    is UiState.Success -> {
                        val response = result.data as GetCategoryResponse
                        val most = response.mostUsed
                        // recentItems is cleared first, so repeated successes replace the list
                        // rather than append to it. Most-used entries come first, then each
                        // group's categories in order. For example, 2 most-used items and groups
                        // of 3 and 1 give 6 items, the first 2 being most-used.
                        sheet.recentItems.clear()
                        for (item in most) {
                            sheet.recentItems.add(CategoryItem.MostUsedItem(item))
                        }
                        for (item in response.data) {
                            val list = item.categories
                            for (c in list) {
                                sheet.recentItems.add(CategoryItem.SettingCategoryItem(c))
                            }
                        }
                    }
                    is UiState.Error -> {
                    }
                }
                // Runs for every non-null state, so each result is handled once; the null it emits
                // is skipped by the null check.
                sheet.repository.categoriesState.setValue(null)
            }

            // Fills the sheet from a template. Unlike cases 2 and 10, it does not touch isDateSet,
            // the transaction id or the to-account fields.
            4 -> (askOnceValue as TemplateData?)?.let { data ->
                sheet.transactionType = data.type
                // With no category or account, the id is null and toString gives the string
                // "null".
                sheet.payee = data.category?._id.toString()
                sheet.amount = data.amount.toString()
                sheet.currencyId = data.currency._id
                sheet.paymentMethod = data.paymentType
                sheet.accountId = data.account?._id.toString()
                sheet.currencyCode = data.currency.currency
                sheet.amountBuilder.append(sheet.amount)

                // Expense amounts are passed to Utils.concat2 after "-", and income amounts after
                // "+"; for amount "25", expense passes "-" and "25". Any other type gets the
                // transfer style and the bare amount.
                if (data.type == "EXPENSE") {
                    sheet.applyExpenseStyle()
                    val amountText = Utils.concat2(
                        "-",
                        sheet.amount
                    )
                    (sheet.binding as BottomSheetAddTransactionBinding).amountText.setText(amountText)
                } else if (data.type == "INCOME") {
                    sheet.applyIncomeStyle()
                    val amountText = Utils.concat2(
                        "+",
                        sheet.amount
                    )
                    (sheet.binding as BottomSheetAddTransactionBinding).amountText.setText(amountText)
                } else {
                    sheet.applyTransferStyle()
                    (sheet.binding as BottomSheetAddTransactionBinding).amountText.setText(sheet.amount)
                }

                (sheet.binding as BottomSheetAddTransactionBinding).accountText.setText(data.account?.title)
                (sheet.binding as BottomSheetAddTransactionBinding).categoryText.setText(
                    data.category?.title
                )
                (sheet.binding as BottomSheetAddTransactionBinding).categoryView.setCategory(
                    data.category?.title ?: "",
                    data.category?.icon ?: ""
                )

                // payWith's name fills payeeText only when present, and projectName is not set
                // here.
                if (data.payWith != null) {
                    (sheet.binding as BottomSheetAddTransactionBinding).payeeText.setText(data.payWith?.name)
                }

                (sheet.binding as BottomSheetAddTransactionBinding).noteText.setText(data.note)
                (sheet.binding as BottomSheetAddTransactionBinding).currencyText.setText(sheet.currencyCode)
                (sheet.binding as BottomSheetAddTransactionBinding).paymentText.setText(sheet.paymentMethod)

                // Same label handling as case 2: the adapter is cleared then refilled, the hint
                // removed and the container shown. Empty labels leave the field as it was.
                if (data.labels.isNotEmpty()) {
                    sheet.accountList = data.labels
                    sheet.categoryAdapter?.clearItems()
                    sheet.categoryAdapter?.addItems(data.labels)
                    (sheet.binding as BottomSheetAddTransactionBinding).labelsInput.setHint("")
                    (sheet.binding as BottomSheetAddTransactionBinding).labelsContainer.setVisibility(
                        View.VISIBLE
                    )
                }
            }

            // The picked from-account's id, title and currency replace the sheet's, and the
            // currency field follows the new account. A null title becomes an empty string.
            5 -> (askOnceValue as AccountListData?)?.let { account ->
                sheet.accountId = account._id
                sheet.accountTitle = account.title ?: ""
                sheet.currencyId = account.currency._id
                sheet.currencyCode = account.currency.currency
                (sheet.binding as BottomSheetAddTransactionBinding).accountText.text = sheet.accountTitle
                (sheet.binding as BottomSheetAddTransactionBinding).currencyText.text = sheet.currencyCode
            }

            // The to-account picked for a transfer, stored in toAccountName, note, categoryId and
            // tagName as in case 2's transfer branch. The currency field then shows the
            // to-account's currency.
            6 -> (askOnceValue as AccountListData?)?.let { account ->
                sheet.toAccountName = account._id
                sheet.note = account.title ?: ""
                sheet.categoryId = account.currency._id
                sheet.tagName = account.currency.currency
                (sheet.binding as BottomSheetAddTransactionBinding).toAccountText.text = sheet.note
                (sheet.binding as BottomSheetAddTransactionBinding).currencyText.text = sheet.tagName
                sheet.updateTransferFieldsVisibility()
            }

            // A picked date string is combined with the time already held in
            // repository.selectedTime, and case 8 mirrors this for a picked time. Both casts need
            // a non-null String.
            7 -> {
                val selectedDate = askOnceValue as String
                sheet.updateDateTimeLabel(selectedDate, sheet.repository.selectedTime.value)
            }

            8 -> {
                val selectedTime = askOnceValue as String
                sheet.updateDateTimeLabel(sheet.repository.selectedDate.value, selectedTime)
            }

            // Cases 9, 11 and 12 each store a picked string in one sheet field and show it in the
            // matching view. A null value is ignored.
            9 -> (askOnceValue as String?)?.let { status ->
                sheet.clearedStatus = status
                (sheet.binding as BottomSheetAddTransactionBinding).clearedText.setText(sheet.clearedStatus)
            }

            // Opens an existing transaction in details mode with the same field copying as case 2.
            // It sets isAmountNegative instead of isDateSet, shows the secondary button and uses
            // the transaction_details title.
            10 -> (askOnceValue as Transaction?)?.let { transaction ->
                val binding = sheet.binding as BottomSheetAddTransactionBinding

                // Switch to edit mode with the secondary action shown
                sheet.isAmountNegative = true
                binding.titleText.setText(sheet.getString(R.string.transaction_details))
                binding.deleteButton.setVisibility(View.GONE)
                binding.secondaryButton.setVisibility(View.VISIBLE)

                // Populate fields from transaction data
                sheet.transferAccountId = transaction._id
                sheet.amount = transaction.amount.toString()
                sheet.transactionType = transaction.type
                sheet.payee = transaction.category._id
                sheet.paymentMethod = transaction.paymentType
                sheet.categoryName = transaction.warranty.toString()
                sheet.clearedStatus = transaction.status
                sheet.projectName = transaction.payee?._id ?: ""

                // Pre-load the amount into the input buffer
                sheet.amountBuilder.append(sheet.amount)

                // Show the attached photo, if any
                if (transaction.photo != null) {
                    sheet.reference = Utils.concat2("https://media.example/", transaction.photo)
                    binding.photoCount.setText("1")
                }

                // This shows the raw amount string, while case 2 shows the contents of
                // amountBuilder.
                binding.amountText.setText(sheet.amount)
                // Style selection matches case 2: only "TRANSFER" and "EXPENSE" map to their own
                // style, and anything else gets the income style.
                when {
                    sheet.transactionType == "TRANSFER" -> sheet.applyTransferStyle()
                    sheet.transactionType == "EXPENSE" -> sheet.applyExpenseStyle()
                    else -> sheet.applyIncomeStyle()
                }

                val isTransfer = sheet.transactionType == "TRANSFER"

                val accountText = binding.accountText
                val toAccountDivider = binding.toAccountDivider
                val toAccountRow = binding.toAccountRow
                // Transfer handling repeats case 2 field by field, so a change to one branch has
                // to be made in both.
                if (isTransfer) {
                    sheet.accountId = transaction.account?._id ?: ""
                    sheet.toAccountName = transaction.to?._id ?: ""
                    sheet.accountTitle = transaction.account?.title ?: ""
                    sheet.note = transaction.to?.title ?: ""
                    sheet.currencyId = transaction.account?.currency?._id ?: ""
                    sheet.currencyCode = transaction.account?.currency?.currency ?: ""
                    sheet.categoryId = transaction.to?.currency?._id ?: ""
                    sheet.tagName = transaction.to?.currency?.currency ?: ""

                    toAccountRow.setVisibility(View.VISIBLE)
                    toAccountDivider.setVisibility(View.VISIBLE)
                    accountText.setText(sheet.accountTitle)
                    binding.toAccountText.setText(sheet.note)
                } else {
                    sheet.accountId = transaction.account?._id ?: ""
                    sheet.accountTitle = transaction.account?.title ?: ""
                    sheet.currencyId = transaction.account?.currency?._id ?: ""
                    sheet.currencyCode = transaction.account?.currency?.currency ?: ""

                    toAccountRow.setVisibility(View.GONE)
                    toAccountDivider.setVisibility(View.GONE)
                    accountText.setText(sheet.accountTitle)
                }

                // Keep the raw timestamp and show it formatted
                sheet.isoDateTime = transaction.date
                binding.categoryText.setText(transaction.category.title)
                binding.categoryView.setCategory(transaction.category.title, transaction.category.icon)
                val formattedDate = ExpenseUtils.formatIsoDateTime(transaction.date)
                binding.dateText.setText(formattedDate)
                if (transaction.payee != null) {
                    binding.payeeText.setText(transaction.payee?.name)
                }

                if (transaction.labels.isNotEmpty()) {
                    sheet.accountList = transaction.labels
                    sheet.categoryAdapter?.clearItems()
                    sheet.categoryAdapter?.addItems(transaction.labels)
                    // Remove hint from labels field
                    binding.labelsInput.setHint("")
                    binding.labelsContainer.setVisibility(View.VISIBLE)
                }
                // Same label formatting as case 2, stored in preferenceStore below together with
                // warranty and cleared status.
                val formattedLabel = sheet.paymentMethod.replace("_", " ")
                    .lowercase().toTitleCase()
                binding.noteText.setText(transaction.note)
                binding.currencyText.setText(sheet.currencyCode)
                binding.paymentText.setText(formattedLabel)
                binding.warrantyText.setText(sheet.categoryName)
                binding.clearedText.setText(sheet.clearedStatus)
                sheet.preferenceStore.setCategoryName(sheet.categoryName)
                sheet.preferenceStore.setClearedStatus(sheet.clearedStatus)
                sheet.preferenceStore.setPaymentMethod(formattedLabel)
            }

            11 -> (askOnceValue as String?)?.let { warranty ->
                sheet.categoryName = warranty
                (sheet.binding as BottomSheetAddTransactionBinding).warrantyText.setText(sheet.categoryName)
            }

            12 -> (askOnceValue as String?)?.let { paymentType ->
                sheet.paymentMethod = paymentType
                (sheet.binding as BottomSheetAddTransactionBinding).paymentText.setText(sheet.paymentMethod)
            }

            // An empty list restores the enter_tags hint and hides the container, while a
            // non-empty list clears the hint and shows the container. In both cases accountList is
            // replaced and the adapter is cleared and refilled.
            13 -> (askOnceValue as List<String>?)?.let { labels ->
                if (labels.isEmpty()) {
                    // Show hint when list is empty
                    (sheet.binding as BottomSheetAddTransactionBinding).labelsInput.setHint(sheet.getString(R.string.enter_tags))
                    (sheet.binding as BottomSheetAddTransactionBinding).labelsContainer.setVisibility(View.GONE)
                } else {
                    // Remove hint when list has items
                    (sheet.binding as BottomSheetAddTransactionBinding).labelsInput.setHint("")
                    (sheet.binding as BottomSheetAddTransactionBinding).labelsContainer.setVisibility(View.VISIBLE)
                }
                sheet.accountList = labels
                sheet.categoryAdapter?.clearItems()
                sheet.categoryAdapter?.addItems(labels)
                // Clearing the state emits null, which the null check skips, so each list is
                // applied once.
                sheet.repository.labelsState.setValue(null)
            }

            // A category chosen from the settings list. Its id goes to payee, and its title and
            // icon go to the views, with a null title or icon shown as empty.
            14 -> (askOnceValue as SettingCategoryList?)?.let {
                sheet.payee = it._id.toString()
                (sheet.binding as BottomSheetAddTransactionBinding).categoryText.setText(it.title)
                (sheet.binding as BottomSheetAddTransactionBinding).categoryView.setCategory(
                    it.title ?: "",
                    it.icon ?: ""
                )
            }

            // Needs the Activity for its strings and the dialog. The title is the
            // delete_transaction_title string with "?" added through Utils.concat2.
            15 -> {
                val activity = askOnceValue as Activity
                val title = Utils.concat2(activity.getString(R.string.delete_transaction_title), "?")
                val subTitle = activity.getString(R.string.delete_transaction_sub_title)

                // Deletion runs only on confirmation and uses transferAccountId, the id that cases
                // 2 and 10 copy from the loaded transaction. A declined dialog does nothing.
                DialogUtils.showTwoButtonAlertDialog(
                    context = activity,
                    title = title,
                    subTitle = subTitle,
                    function = { confirmed ->
                        // User confirmed - call API to delete
                        if (confirmed) sheet.repository.deleteTransaction(sheet.transferAccountId)
                    }
                )
            }

            // Offers the capture choices in a cancellable transparent bottom sheet that also
            // closes on an outside touch.
            16 -> {
                val activity = askOnceValue as Activity
                val binding = DialogBottomCaptureBinding.inflate(sheet.layoutInflater)
                val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTransparent).apply {
                    setContentView(binding.root)
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                }
                dialog.show()
                // Each button dismisses the dialog. Cancel only closes it, scan opens the QR
                // scanner, and scan receipt calls capturePhotoForReference.
                binding.btnCancel.setOnClickListener { dialog.dismiss() }

                binding.btnScan.setOnClickListener {
                    sheet.openQrScanner()
                    dialog.dismiss()
                }

                binding.btnScanReceipt.setOnClickListener {
                    sheet.capturePhotoForReference()
                    dialog.dismiss()
                }
            }

            // A keypad digit is appended only while amountBuilder holds fewer than 12 characters.
            // At 11 one more is accepted, and at 12 further taps are ignored; restoreAmountInput
            // then refreshes the field.
            17 -> {
                val number = askOnceValue as String
                if (sheet.amountBuilder.length < 12) {
                    sheet.amountBuilder.append(number)
                    sheet.restoreAmountInput()
                }
            }

            // A most-used category chosen: it sets payee and the category views as case 14 does.
            18 -> (askOnceValue as MostUsed?)?.let {
                sheet.payee = it._id.toString()
                (sheet.binding as BottomSheetAddTransactionBinding).categoryText.setText(it.title)
                (sheet.binding as BottomSheetAddTransactionBinding).categoryView.setCategory(
                    it.title,
                    it.icon
                )
            }

            // Category search sheet over the recentItems that case 3 fills. Picking either kind of
            // item sets payee and the category views, then dismisses the sheet.
            19 -> {
                val activity = askOnceValue as Activity
                val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogSearch)
                val dialogBinding = DialogCategorySearchBinding.inflate(sheet.layoutInflater)
                dialog.setContentView(dialogBinding.root)

                // The keyboard is hidden on every dismiss, whether by close, item pick or outside
                // touch. The close button also hides it before dismissing.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                dialog.setOnDismissListener {
                    imm.hideSoftInputFromWindow(dialog.window?.decorView?.windowToken, 0)
                }

                val adapter = CategoryAdapter(
                    recentItems = sheet.recentItems,
                    onSettingCategoryClick = { item ->
                        sheet.payee = item._id.toString()
                        (sheet.binding as BottomSheetAddTransactionBinding).categoryText.setText(item.title)
                        (sheet.binding as BottomSheetAddTransactionBinding).categoryView.setCategory(
                            item.title ?: "",
                            item.icon ?: ""
                        )
                        dialog.dismiss()
                    },
                    onMostUsedClick = { item ->
                        sheet.payee = item._id.toString()
                        (sheet.binding as BottomSheetAddTransactionBinding).categoryText.setText(item.title)
                        (sheet.binding as BottomSheetAddTransactionBinding).categoryView.setCategory(
                            item.title ?: "",
                            item.icon ?: ""
                        )
                        dialog.dismiss()
                    }
                )

                // Items scroll horizontally.
                val linearLayoutManager = LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL, false
                )
                dialogBinding.recyclerView.layoutManager = linearLayoutManager
                dialogBinding.recyclerView.adapter = adapter
                // updateItems loads the full list before any query, and each text change then
                // passes the query to adapter.filter.
                adapter.updateItems(sheet.recentItems)

                dialogBinding.etSearch.addTextChangedListener { editable ->
                    val query = editable.toString()
                    adapter.filter(query)
                }
                dialogBinding.btnClose.setOnClickListener {
                    imm.hideSoftInputFromWindow(dialog.window?.decorView?.windowToken, 0)
                    dialog.dismiss()
                }

                // The search sheet is dismissed before openAddCategory runs.
                dialogBinding.btnAddCategory.setOnClickListener {
                    dialog.dismiss()
                    sheet.openAddCategory()
                }

                // Shown last, after the adapter, listeners and dismiss handler are in place.
                dialog.show()
            }

            // On true, focus in the activity is cleared only if the fragment is still added and
            // not detached, and its activity is neither finishing nor destroyed. Exceptions are
            // printed, not rethrown. isSubmitting goes back to false on every true, even when the
            // focus step is skipped, while false or null does nothing.
            20 -> {
                if ((askOnceValue as Boolean?) == true) {
                    val callback: (Activity) -> Unit = { activity -> activity.currentFocus?.clearFocus() }
                    // Only run the callback while the fragment and its activity are still alive
                    val activity = sheet.activity
                    if (activity != null && sheet.isAdded && !sheet.isDetached) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                callback(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    sheet.repository.isSubmitting.value = false
                }
            }

            // A picked payee: its id goes to projectName and its name to payeeText.
            21 -> (askOnceValue as Payee?)?.let {
                sheet.projectName = it._id
                (sheet.binding as BottomSheetAddTransactionBinding).payeeText.setText(it.name)
            }

            // Add-transaction result. Loading shows the progress dialog. Success shows the
            // response message, sets addSuccess, closes the sheet only when isDateSet is false,
            // increments SettingsDefaults.selectedIndex and re-observes. Error separates no
            // internet, payee validation and other messages.
            22 -> when (val result = askOnceValue as UiState<*>?) {
                is UiState.Loading -> {
                    // Show loading indicator
                    sheet.showDialog()
                }

                is UiState.Success -> {
                    // Handle success
                    sheet.dismissDialog()
                    sheet.showErrorOnce((result.data as AddTransactionResponse).message)
                    sheet.repository.addSuccess.setValue(true)
                    if (!sheet.isDateSet) sheet.repository.closeSheet.setValue(true) else {}
                    // Only this add branch increments selectedIndex; case 23 and the else branch
                    // do not.
                    SettingsDefaults.selectedIndex++
                    sheet.observeViewModel()
                }

                is UiState.Error -> {
                    sheet.dismissDialog()
                    if (result.message == sheet.getString(R.string.no_internet)) sheet.showDialogOnce()
                    else if (result.message.contains(sheet.getString(R.string.payee_validation))) {
                        sheet.showErrorOnce(sheet.getString(R.string.payee_projects_error))
                    } else sheet.showErrorOnce(result.message)
                }

                // A null value returns before the also block. Clearing addTransactionState emits
                // null, so this keeps the branch from running again.
                null -> return
            }.also { sheet.repository.addTransactionState.setValue(null) }

            // Same flow as case 22, but for textResultState. Success data is the message String
            // itself, and selectedIndex is unchanged.
            23 -> when (val result = askOnceValue as UiState<*>?) {
                is UiState.Loading -> {
                    // Show loading indicator
                    sheet.showDialog()
                }

                is UiState.Success -> {
                    // Handle success
                    sheet.dismissDialog()
                    sheet.showErrorOnce(result.data as String)
                    sheet.repository.addSuccess.setValue(true)
                    if (!sheet.isDateSet) sheet.repository.closeSheet.setValue(true) else {}
                    sheet.observeViewModel()
                }

                is UiState.Error -> {
                    // Handle error
                    sheet.dismissDialog()
                    if (result.message == sheet.getString(R.string.no_internet)) sheet.showDialogOnce()
                    else sheet.showErrorOnce(result.message)
                }

                // A null value returns early, so the reset below is not repeated.
                null -> return
            }.also { sheet.repository.textResultState.setValue(null) }

            else -> when (val result = askOnceValue as UiState<*>?) {
                is UiState.Loading -> {
                    // Show loading indicator
                    sheet.showDialog()
                }

                is UiState.Success -> {
                    // Handle success
                    sheet.dismissDialog()
                    // The default branch handles updateTransactionState. Its success data is an
                    // AddTransactionResponse whose message is shown.
                    sheet.showErrorOnce((result.data as AddTransactionResponse).message)
                    sheet.repository.addSuccess.setValue(true)
                    if (!sheet.isDateSet) sheet.repository.closeSheet.setValue(true) else {}
                    sheet.observeViewModel()
                }

                is UiState.Error -> {
                    // Handle error
                    sheet.dismissDialog()
                    if (result.message == sheet.getString(R.string.no_internet)) sheet.showDialogOnce()
                    else sheet.showErrorOnce(result.message)
                }

                // As in cases 22 and 23, a null value skips the reset.
                null -> return
            }.also { sheet.repository.updateTransactionState.setValue(null) }
        }
    }
}
