/*
 * Turns each tap in the add-transaction bottom sheet into one action: each instance is bound to
 * one BottomSheetAddTransactionNew and one code from the companion, and onClick switches on that
 * code. Most codes only open a picker dialog or sheet. The save code reads the amount and note
 * from the binding, checks the amount, then the required account, to-account and payee, then
 * connectivity, and only then passes the fragment's fields to its viewModel. The type and swap
 * codes change fragment state in place and restyle or redraw the views.
 */
package app.payee.ui

import android.animation.ObjectAnimator
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import app.account.ui.AccountListFragment
import app.calendar.CalendarDialogFragment
import app.calendar.PaymentTypePickerDialog
import app.calendar.StatusPickerDialog
import app.calendar.WarrantyPickerDialog
import app.category.CategoryListFragment
import app.databinding.BottomSheetAddTransactionBinding
import app.kotlin.Utils
import app.observers.StringUtils
import app.payee.ui2.PayeeListFragment
import app.picker.ItemFragment
import app.ui.dialogs.LabelFragmentHolder
import app.ui.transaction.TemplateListFragment
import androidx.core.content.ContextCompat
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.transaction.fragment.BottomSheetAddTransactionNew
import java.util.Locale

class AddTransactionClickListener(val fragment: BottomSheetAddTransactionNew, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val f = fragment
        when (action) {
            // The on-screen back button runs the same callback as a system back press.
            ACTION_BACK_BUTTON -> f.backPressCallback.handleOnBackPressed()
            // Pickers here use parentFragmentManager, while the category, date, labels and
            // image-viewer sheets below use childFragmentManager.
            ACTION_PAYEE -> PayeeListFragment(false).show(f.parentFragmentManager, "BottomSheetTransactionAccountPayer")
            ACTION_STATUS -> StatusPickerDialog().show(f.parentFragmentManager, "BottomSheetAddTransactionStatus")
            ACTION_WARRANTY -> WarrantyPickerDialog().show(f.parentFragmentManager, "BottomSheetAddTransactionWarranty")
            ACTION_PAYMENT_TYPE -> PaymentTypePickerDialog().show(f.parentFragmentManager, "BottomSheetAddTransactionPaymentType")
            ACTION_SAVE_TRANSACTION -> {
                // The sheet's view must exist when save is tapped: a null binding makes the !!
                // throw.
                val b = f.binding!! as BottomSheetAddTransactionBinding
                val amtStr = b.edtAmount.text!!.toString()
                // Signs are removed before saving, so "-12" and "+12" both become "12". The
                // direction comes from isAmountNegative, not from the text. f.amount holds this
                // cleaned amount.
                var clean = StringUtils.replace(amtStr, "+", "")
                clean = StringUtils.replace(clean, "-", "")
                f.amount = clean
                val noteStr = b.edtNote.text.toString()
                // A null adapter gives null labels, which are sent as an empty list below.
                var labels: ArrayList<String>? = f.categoryAdapter?.getLabelIds()
                val redHex = ContextCompat.getColor(f.requireContext(), R.color.ak)
                // Input made only of signs, such as "-", is empty after cleaning and counts as a
                // missing amount, as does text that is not a whole number in Long range.
                if (f.amount.isEmpty() || f.amount.toLongOrNull() == null) {
                    // Decimal text such as "12.50" also fails toLongOrNull and shows this message,
                    // so the field must hold whole units.
                    val msg = f.getString(R.string.label_amount_required)
                    f.showError(msg)
                } else {
                    // A missing required field gets a red hint and a short shake
                    if (f.accountId.isEmpty()) {
                        // Only the first missing field is marked per tap, checked in the order
                        // account, to-account (transfer only), payee. The keyframes move the view
                        // 25 px each way, taper to 15 and 6, and end at 0, with 1000 ms passed as
                        // the duration.
                        b.txtTransactionAccount.apply { hint = f.getString(R.string.label_account); setHintTextColor(redHex) }.let {
                            Utils.startAnimation(ObjectAnimator.ofFloat(it, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f), 1000L, "setDuration(...)")
                        }
                    } else if (f.transactionType == "TRANSFER" && f.toAccountName.isEmpty()) {
                        b.txtTransactionToAccount.apply { hint = f.getString(R.string.label_account); setHintTextColor(redHex) }.let {
                            Utils.startAnimation(ObjectAnimator.ofFloat(it, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f), 1000L, "setDuration(...)")
                        }
                    } else if (f.payee.isEmpty()) {
                        // A missing payee is marked on txtTransactionCategory, using the same
                        // account hint text as the fields above.
                        b.txtTransactionCategory.apply { hint = f.getString(R.string.label_account); setHintTextColor(redHex) }.let {
                            Utils.startAnimation(ObjectAnimator.ofFloat(it, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f), 1000L, "setDuration(...)")
                        }
                    } else {
                        // Without a network the error is shown and onClick returns before any
                        // viewModel call, with f.amount already set to the cleaned text.
                        val cm = f.requireContext().getSystemService("connectivity") as ConnectivityManager
                        // From API 29 the active network must have Wi-Fi, cellular or Ethernet
                        // transport; a null capabilities result also fails.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                            if (caps == null || !caps.hasTransport(1) && !caps.hasTransport(0) && !caps.hasTransport(3)) {
                                val msg = f.getString(R.string.error_network)
                                f.showError(msg); return
                            }
                        } else {
                            // Older releases check the NetworkInfo of the active network, which is
                            // null when no network is active.
                            val net = cm.activeNetworkInfo
                            if (net == null || !net.isConnected) {
                                val msg = f.getString(R.string.error_network)
                                f.showError(msg); return
                            }
                        }
                        // toLong() cannot throw here: the amount was checked above. Only this path
                        // passes transferAccountId.
                        if (f.isAmountNegative) {
                            // Both calls receive the same arguments apart from the leading
                            // transferAccountId. paymentMethod has its spaces turned into
                            // underscores and is upper-cased, so "Credit card" is sent as
                            // "CREDIT_CARD". An empty note, category, project or reference is sent
                            // as null.
                            f.viewModel.addTransactionWithSplitLabels(
                                f.transferAccountId,
                                f.payee,
                                f.amount.toLong(),
                                f.transactionType,
                                f.currencyId,
                                StringUtils.replace(f.paymentMethod, " ", "_").uppercase(Locale.ROOT),
                                f.clearedStatus,
                                f.accountId,
                                f.isoDateTime,
                                noteStr.ifEmpty { null },
                                labels ?: ArrayList<String>(),
                                if (f.transactionType == "TRANSFER") f.toAccountName else null,
                                f.categoryName.ifEmpty { null },
                                f.projectName.ifEmpty { null },
                                f.reference.ifEmpty { null }
                            )
                        } else {
                            f.viewModel.addTransactionWithLabels(
                                f.payee,
                                f.amount.toLong(),
                                f.transactionType,
                                f.currencyId,
                                StringUtils.replace(f.paymentMethod, " ", "_").uppercase(Locale.ROOT),
                                f.clearedStatus,
                                f.accountId,
                                f.isoDateTime,
                                noteStr.ifEmpty { null },
                                labels ?: ArrayList<String>(),
                                if (f.transactionType == "TRANSFER") f.toAccountName else null,
                                f.categoryName.ifEmpty { null },
                                f.projectName.ifEmpty { null },
                                f.reference.ifEmpty { null }
                            )
                        }
                    }
                }
            }
            ACTION_TEMPLATE -> TemplateListFragment().show(f.parentFragmentManager, "BottomSheetTransactionTemplate")
            ACTION_SWAP -> {
                ObjectAnimator.ofFloat(v, "rotation", 0f, 180f).apply { duration = 300L }.start()
                // Each pair is exchanged through a temporary: accountId with toAccountName,
                // accountTitle with note, currencyId with categoryId, and currencyCode with
                // tagName. A second tap restores the first state, and only the three text views
                // are redrawn.
                val tmpId = f.accountId; f.accountId = f.toAccountName; f.toAccountName = tmpId
                val tmpTitle = f.accountTitle; f.accountTitle = f.note; f.note = tmpTitle
                val tmpCurId = f.currencyId; f.currencyId = f.categoryId; f.categoryId = tmpCurId
                val tmpCurCode = f.currencyCode; f.currencyCode = f.tagName; f.tagName = tmpCurCode
                val b = f.binding!! as BottomSheetAddTransactionBinding
                b.txtTransactionAccount.setText(f.accountTitle); b.txtTransactionToAccount.setText(f.note); b.txtCurrency.setText(f.currencyCode)
            }
            ACTION_PICK_IMAGE -> {
                // With no reference, the system photo picker opens and offers only images. Once a
                // reference exists, the tap opens ItemFragment on it instead, so picking again
                // needs an empty reference.
                if (f.reference.isEmpty()) f.safeActivity {
                    try { f.galleryLauncher.launch(androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)) } catch (e: Exception) { e.printStackTrace() }
                } else ItemFragment(f.reference).show(f.childFragmentManager, "BottomSheetViewImage")
            }
            // Exceptions from launching the picker or the capture are only printed, and nothing is
            // shown to the user.
            ACTION_CAPTURE_IMAGE -> f.safeActivity {
                try { f.capturePhotoForReference() } catch (e: Exception) { e.printStackTrace() }
            }
            // These strings are the ones compared in this class: "TRANSFER" turns on the
            // to-account check on save and the to-account argument.
            ACTION_TYPE_EXPENSE -> { f.transactionType = "EXPENSE"; f.applyExpenseStyle() }
            ACTION_TYPE_INCOME -> { f.transactionType = "INCOME"; f.applyIncomeStyle() }
            ACTION_TYPE_TRANSFER -> { f.transactionType = "TRANSFER"; f.applyTransferStyle() }
            ACTION_KEYBOARD -> f.setupKeyboard()
            ACTION_SELECT_ACCOUNT -> {
                // In transfer mode the account list receives toAccountName, otherwise the fixed
                // "0". The to-account picker below receives accountId with true as its second
                // argument.
                if (f.transactionType == "TRANSFER") AccountListFragment(f.toAccountName, false, false).show(f.parentFragmentManager, "BottomSheetTransactionAccountList")
                else AccountListFragment("0", false, false).show(f.parentFragmentManager, "BottomSheetTransactionAccountList")
            }
            ACTION_SELECT_TO_ACCOUNT -> AccountListFragment(f.accountId, true, false).show(f.parentFragmentManager, "BottomSheetTransactionAccountList")
            ACTION_SELECT_CATEGORY -> CategoryListFragment(false, f.transactionType).show(f.childFragmentManager, "BottomSheetTransactionCategory")
            ACTION_SELECT_DATE -> CalendarDialogFragment().show(f.childFragmentManager, "BottomSheetTransactionDateTime")
            else -> if (f.childFragmentManager.findFragmentByTag("BottomSheetTransactionLabels") == null) LabelFragmentHolder(f.accountList).show(f.childFragmentManager, "BottomSheetTransactionLabels")
        }
    }

    /**
     * Codes 0 to 17 each choose a branch in onClick. Any other value reaches the final else, which
     * opens LabelFragmentHolder only when no fragment tagged BottomSheetTransactionLabels is
     * attached, so repeated taps do not stack sheets.
     */
    companion object {
        const val ACTION_BACK_BUTTON = 0
        const val ACTION_PAYEE = 1
        const val ACTION_STATUS = 2
        const val ACTION_WARRANTY = 3
        const val ACTION_PAYMENT_TYPE = 4
        const val ACTION_SAVE_TRANSACTION = 5
        const val ACTION_TEMPLATE = 6
        const val ACTION_SWAP = 7
        const val ACTION_PICK_IMAGE = 8
        const val ACTION_CAPTURE_IMAGE = 9
        const val ACTION_TYPE_EXPENSE = 10
        const val ACTION_TYPE_INCOME = 11
        const val ACTION_TYPE_TRANSFER = 12
        const val ACTION_KEYBOARD = 13
        const val ACTION_SELECT_ACCOUNT = 14
        const val ACTION_SELECT_TO_ACCOUNT = 15
        const val ACTION_SELECT_CATEGORY = 16
        const val ACTION_SELECT_DATE = 17
    }
}
