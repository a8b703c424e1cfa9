/*
 * Handles the clicks in the budget creation sheet, one instance per view, with the int kind
 * choosing the action: back, open the period picker, open the account picker, or validate and
 * continue. Continue reads the fragment's budgetPeriod and selectedAccounts, which
 * BudgetFieldObserver fills from the repository, and passes them in a Bundle to
 * BudgetIdentifyExpenseDialog.
 */
package app.budget.dialog

import android.animation.ObjectAnimator
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import budget.ui.BudgetPeriodDialog
import budget.ui.SelectBudgetAccountsDialog
import com.pellemex.expensemanager.R

class BudgetClickHandler(val fragment: BudgetDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val f = fragment
        // Kinds 0 to 3 have fixed actions. Any other value, such as 4 for the arrow icon, replays
        // a click on the account field, which opens the same picker as kind 2.
        when (kind) {
            0 -> f.backPressedCallback.handleOnBackPressed()
            1 -> {
                f.hideKeyboard()
                BudgetPeriodDialog().show(f.childFragmentManager, "BottomSheetBudgetPeriod")
            }
            2 -> {
                f.hideKeyboard()
                SelectBudgetAccountsDialog(f.selectedAccounts).show(f.childFragmentManager, "BottomSheetBudgetAccount")
            }
            3 -> {
                f.hideKeyboard()
                val budgetName = f.binding.edtBudgetName.text.toString()
                val budgetAmount = f.binding.edtBudgetAmount.text.toString()
                val context = f.requireContext()
                val redColor = ContextCompat.getColor(context, R.color.malus_red)
                // Horizontal offsets of the shake animation for a missing field
                val shakeOffsets = floatArrayOf(0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
                val animatorTextField: ObjectAnimator
                val textInput: TextView
                // Fields are checked in a fixed order (amount, name, period, accounts, then
                // connectivity), and only the first failure is reported. A missing amount shows a
                // toast and returns at once, so it never shakes.
                if (budgetAmount.isEmpty()) {
                    val msg = f.getString(R.string.enter_budget_amount)
                    f.showToast(msg)
                    return
                } else {
                    // Each failing branch assigns textInput and animatorTextField exactly once, so
                    // both vals are definitely set when the animation starts below.
                    when {
                        budgetName.isEmpty() -> {
                            f.binding.edtBudgetName.also {
                                textInput = it
                                it.hint = f.getString(R.string.required)
                                it.setHintTextColor(redColor)
                            }
                            animatorTextField = ObjectAnimator.ofFloat(textInput, "translationX", *shakeOffsets)
                        }
                        f.budgetPeriod.isEmpty() -> {
                            f.binding.txtBudgetPeriod.also {
                                textInput = it
                                it.hint = f.getString(R.string.required)
                                it.setHintTextColor(redColor)
                            }
                            animatorTextField = ObjectAnimator.ofFloat(textInput, "translationX", *shakeOffsets)
                        }
                        (f.repository.selectedBudgetAccounts.value as Collection<*>?).isNullOrEmpty() -> {
                            f.binding.txtBudgetAccount.also {
                                textInput = it
                                it.hint = f.getString(R.string.required)
                                it.setHintTextColor(redColor)
                            }
                            animatorTextField = ObjectAnimator.ofFloat(textInput, "translationX", *shakeOffsets)
                        }
                        else -> {
                            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                            // On API 29 and above, the active network's capabilities must report
                            // any of three transport types, and a null network or capabilities
                            // gives false. Older versions use activeNetworkInfo.
                            val isConnected = if (Build.VERSION.SDK_INT >= 29) {
                                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                                    hasTransport(1) || hasTransport(0) || hasTransport(3)
                                } == true
                            } else {
                                connectivityManager.activeNetworkInfo?.isConnected == true
                            }
                            if (!isConnected) {
                                val msg = f.getString(R.string.no_internet_connection)
                                f.showToast(msg)
                            } else {
                                val dialog = BudgetIdentifyExpenseDialog(f)
                                val args = Bundle()
                                args.putString("budgetName", budgetName)
                                args.putString("budgetAmount", budgetAmount)
                                args.putString("budgetPeriod", f.budgetPeriod)
                                // The accounts are sent as their _id strings, taken from the
                                // fragment's list that the accounts observer sets on each non-null
                                // update.
                                args.putStringArrayList(
                                    "budgetAccounts",
                                    f.selectedAccounts.map { it._id } as ArrayList<String>
                                )
                                dialog.arguments = args
                                dialog.show(f.parentFragmentManager, "BottomSheetBudgetIdentifyExpense")
                            }
                            return
                        }
                    }
                }
                // The ten offsets are spread evenly over 1000 ms, which gives nine steps of about
                // 111 ms that swing the field with shrinking amplitude and end at 0.
                animatorTextField.setDuration(1000).start()
            }
            else -> f.binding.txtBudgetAccount.performClick()
        }
    }
}
