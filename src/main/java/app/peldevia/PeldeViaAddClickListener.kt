/*
 * Runs one click action against the shared ActivityPeldeViaAddTransaction, chosen by the actionId
 * fixed at construction. Most ids open a bottom sheet or dialog on the activity's
 * supportFragmentManager, each with its own tag. Ids 5 and 6 switch the type between EXPENSE and
 * INCOME, and id 4 validates the form and hands it to the view model. Form values are read from
 * the activity's bindings and fields at click time, so a listener created early still sees what
 * the user entered later.
 */
package app.peldevia

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import app.account.ui.AccountListFragment
import app.category.CategoryListFragment
import app.kotlin.Utils
import app.payee.ui.CallbackHandler
import app.payee.ui2.PayeeListFragment
import app.picker.ConfirmationModeDialog
import app.picker.PaymentTypeDialog
import app.recurrence.RepeatTabsDialogFragment
import app.ui.dialogs.LabelFragmentHolder
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction
import app.alert.setPositiveButton

class PeldeViaAddClickListener(
    private val transaction: ActivityPeldeViaAddTransaction,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // This goes through the activity's back-press callback, so closing takes the same
                // path as a back press.
                transaction.backPressCallback.handleOnBackPressed()
            }
            1 -> {
                val dialog = ConfirmationModeDialog()
                dialog.show(transaction.supportFragmentManager, "BottomSheetAddPeldeViaConfirmation")
            }
            2 -> {
                val dialog = PaymentTypeDialog()
                dialog.show(transaction.supportFragmentManager, "BottomSheetAddPeldeViaPaymentType")
            }
            3 -> {
                val title = transaction.getString(R.string.delete_dialog_title) + "?"

                val message = transaction.getString(R.string.delete_dialog_message)
                // Both buttons wrap the same CallbackHandler (id 6). They differ only in the 0 or
                // 1 passed to BooleanDialogClickListener.
                val positiveButtonListener = CallbackHandler(transaction, 6)
                val negativeButtonListener = BooleanDialogClickListener(positiveButtonListener, 1)
                MaterialAlertDialogBuilder(transaction)
                    .setPositiveButton(BooleanDialogClickListener(positiveButtonListener, 0))
                    .setNegativeButton("No", negativeButtonListener)
                    .setTitle(title)
                    .setMessage(message)
                    .show()
            }
            4 -> {
                // Signs are stripped because the sign in the field only mirrors the type. For
                // example, "-250" is stored as "250", and the direction travels separately in
                // transaction.type.
                transaction.amountText =
                    transaction.binding.headerBinding.inputField.text.toString()
                        .replace("+", "")
                        .replace("-", "")
                transaction.titleText =
                    transaction.binding.summaryBinding.inputField.text.toString()
                // The seekBar's text is the repeat value. It is read before validation but only
                // used once every check passes.
                val repeat = transaction.binding.statsBinding.seekBar.text.toString()
                val labelIds = transaction.labelAdapter?.getLabelIds()
                val currentDate = transaction.dateFormat.format(transaction.calendar.time)
                // Checks run in the order amount, title, account, category. Only the first empty
                // one gets feedback, and nothing is saved. For example, with an amount but no
                // title, only the title field turns red and shakes.
                if (transaction.amountText.isEmpty()) {
                    val msg = transaction.getString(R.string.please_enter_amount)
                    transaction.showMessageOnce(msg)
                } else if (transaction.titleText.isEmpty()) {
                    val idTitle = transaction.binding.summaryBinding.inputField
                    // A hint only shows while the field is empty, which it is in this branch.
                    idTitle.hint = transaction.getString(R.string.please_enter_title)
                    idTitle.setHintTextColor(ContextCompat.getColor(transaction, R.color.red))
                    // Shake the empty field horizontally
                    val animator = ObjectAnimator.ofFloat(
                        idTitle,
                        "translationX",
                        0f,
                        25f,
                        -25f,
                        25f,
                        -25f,
                        15f,
                        -15f,
                        6f,
                        -6f,
                        0f
                    )
                    Utils.startAnimation(
                        animator,
                        1000,
                    )
                } else if (transaction.accountId.isEmpty()) {
                    // This applies the same red hint and shake as the title check, to inputIcon,
                    // when accountId is empty.
                    val idAccount = transaction.binding.summaryBinding.inputIcon
                    idAccount.hint = transaction.getString(R.string.please_enter_title)
                    idAccount.setHintTextColor(ContextCompat.getColor(transaction, R.color.red))
                    val animator = ObjectAnimator.ofFloat(
                        idAccount,
                        "translationX",
                        0f,
                        25f,
                        -25f,
                        25f,
                        -25f,
                        15f,
                        -15f,
                        6f,
                        -6f,
                        0f
                    )
                    Utils.startAnimation(
                        animator,
                        1000,
                    )

                } else if (transaction.categoryId.isEmpty()) {
                    // This applies the same treatment to detailsRow when categoryId is empty.
                    val idCategory = transaction.binding.summaryBinding.detailsRow
                    idCategory.hint = transaction.getString(R.string.please_enter_title)
                    idCategory.setHintTextColor(ContextCompat.getColor(transaction, R.color.red))
                    val animator = ObjectAnimator.ofFloat(
                        idCategory,
                        "translationX",
                        0f,
                        25f,
                        -25f,
                        25f,
                        -25f,
                        15f,
                        -15f,
                        6f,
                        -6f,
                        0f
                    )
                    Utils.startAnimation(
                        animator,
                        1000,
                    )
                } else {


                    // From here on, empty optional values become null rather than empty strings,
                    // so the view model receives null for anything not set.
                    val repeat = if (!repeat.isEmpty()) repeat else null
                    // labelIds stays null when labelAdapter is null, and an empty list is also
                    // turned into null.
                    val labelIds = if (labelIds?.isEmpty() == true) null else labelIds
                    val payeeId = if (!transaction.recipientId.isEmpty()) {
                        transaction.recipientId
                    } else {
                        null
                    }
                    // Without a chosen schedule date, currentDate is used. It was formatted from
                    // the activity's calendar with dateFormat before validation ran.
                    val scheduleDate = if (!transaction.scheduleDateText.isEmpty()) {
                        transaction.scheduleDateText
                    } else {
                        currentDate
                    }
                    val stopDate = if (!transaction.stopDateText.isEmpty()) {
                        transaction.stopDateText
                    } else {
                        null
                    }
                    // For example, everyType "Week" becomes "WEEK_DAY" and "Day" becomes "DAY". An
                    // empty everyType gives null.
                    val repeatUnit = if (!transaction.everyType.isEmpty()) {
                        if (transaction.everyType == "Week") {
                            transaction.everyType.replace(
                                transaction.everyType,
                                "WEEK_DAY"
                            )
                        } else {
                            transaction.everyType.uppercase()
                        }
                    } else {
                        null
                    }
                    val weekDay = if (!transaction.weekday.isEmpty()) {
                        transaction.weekday
                    } else {
                        null
                    }
                    // Spaces become underscores and letters are uppercased. For example, "Bank
                    // transfer" gives "BANK_TRANSFER".
                    val paymentType =
                        transaction.paymentType.replace(" ", "_").uppercase()
                    // Edit mode also passes the existing peldeViaId to createPeldeVia,
                    // while new entries go to createPlanned. All remaining arguments are the same
                    // and in the same order.
                    if (transaction.isEditMode) {
                        // amountText.toInt() throws NumberFormatException for text that is not a
                        // whole number, such as "12.5", or for a value beyond Int range.
                        transaction.viewModel.createPeldeVia(
                            transaction.peldeViaId,
                            transaction.amountText.toInt(),
                            transaction.type,
                            transaction.titleText,
                            transaction.accountId,
                            transaction.categoryId,
                            transaction.confirmationType,
                            payeeId,
                            transaction.scheduleType,
                            scheduleDate,
                            transaction.every,
                            repeatUnit,
                            weekDay,
                            stopDate,
                            transaction.maxRepetitions,
                            repeat,
                            paymentType,
                            labelIds
                        )
                    } else {
                            transaction.viewModel.createPlanned(
                                transaction.amountText.toInt(),
                                transaction.type, transaction.titleText,
                                transaction.accountId,
                                transaction.categoryId, transaction.confirmationType, payeeId,
                                transaction.scheduleType,
                                scheduleDate,
                                transaction.every,
                                repeatUnit,
                                weekDay,
                                stopDate,
                                transaction.maxRepetitions,
                                repeat,
                                paymentType,
                                labelIds
                            )
                        }

                }
            }
            5 -> {
                // The type is set here, so AmountTextWatcher's next rewrite of the amount field
                // uses the minus sign.
                transaction.type = "EXPENSE"
                transaction.makeNegative()
            }
            6 -> {
                // This mirrors action 5: later edits to the amount are prefixed with a plus sign.
                transaction.type = "INCOME"
                transaction.makePositive()
            }
            7 -> {
                val statsBinding = transaction.binding.statsBinding
                // This toggles titleLabel. Hiding it rotates the arrow to 90 degrees and scrolls
                // to the top. Showing it rotates the arrow to 270 degrees and scrolls to
                // titleLabel's bottom edge. Both branches set the same icon, so only the rotation
                // tells the two states apart.
                if (statsBinding.titleLabel.visibility == View.VISIBLE) {
                    statsBinding.titleLabel.visibility = View.GONE
                    statsBinding.seekBarSecondary.setImageResource(R.drawable.icon_icon_top_backstroke)
                    statsBinding.seekBarSecondary.rotation = 90f
                    // The scroll is posted to the scroll view's queue rather than run at once. It
                    // therefore happens after this click returns, once the visibility change has
                    // had a chance to be laid out.
                    transaction.binding.scrollView.post(
                        PeldeViaScrollRunnable(
                            transaction,
                            1
                        )
                    )
                } else {
                    statsBinding.titleLabel.visibility = View.VISIBLE
                    statsBinding.seekBarSecondary.setImageResource(R.drawable.icon_icon_top_backstroke)
                    statsBinding.seekBarSecondary.rotation = 270f
                    transaction.binding.scrollView.post(
                        PeldeViaScrollRunnable(
                            transaction,
                            0
                        )
                    )
                }
            }
            8 -> {
                val dialog = AccountListFragment("0", false, false)
                dialog.show(
                    transaction.supportFragmentManager,
                    "BottomSheetTransactionAccountList"
                )
            }
            9 -> {
                // The current type is handed to the category sheet, so switching with action 5 or
                // 6 first changes what it receives.
                val dialog = CategoryListFragment(false, transaction.type)
                dialog.show(
                    transaction.supportFragmentManager,
                    "BottomSheetTransactionCategory"
                )
            }
            10 -> {
                val dialog = RepeatTabsDialogFragment()

                dialog.show(
                    transaction.supportFragmentManager,
                    "BottomSheetDateRepeat"
                )
            }
            11 -> {
                val dialog = LabelFragmentHolder(transaction.labels,)

                dialog.show(
                    transaction.supportFragmentManager,
                    "BottomSheetTransactionLabels"
                    )
            }
            else -> {
                // Every actionId outside 0 to 11 ends up here and opens the payee list.
                val dialog = PayeeListFragment(false)
                dialog.show(
                    transaction.supportFragmentManager,
                    "BottomSheetTransactionAccountPayer"
                )
            }
        }
    }
}
