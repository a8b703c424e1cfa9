/*
 * A single View.OnClickListener serves many screens, with kind selecting the cast of target and
 * the action, mostly forwarding the click to a callback stored on a dialog, sheet, fragment,
 * adapter or view holder. Kinds 14 and 15 drive a PIN pad: they remove or append one digit on the
 * PinLockView, update the indicator dots, refresh adapter item 11 when the pin becomes empty or
 * gets its first digit, and notify the pin listener. Kind 11 commits calendar choices, kind 21
 * submits the onboarding goal and moves the pager, and kind 22 picks a premium screen. Any kind
 * not matched falls to the PlaceholderViewHolder branch.
 */
package app.payee.ui

import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import android.view.View
import app.account.ui.AccountTypeSheet
import app.account.ui2.GoalSelectionFragment
import app.account.ui2.SubmitOnboardingAnswer
import app.adapter2.MultiTypeAdapter
import app.budget.ui.AmountViewHolder
import app.budget.ui.BindingViewHolder2
import app.budget.ui.BudgetCategoryHolder
import app.budget.ui.PlaceholderViewHolder
import app.calendar.CalendarDialogFragment
import app.calendar.PaymentTypePickerDialog
import app.calendar.StatusPickerDialog
import app.calendar.WarrantyPickerDialog
import app.coroutines.CoroutineLauncher
import app.databinding.PagerScreenBinding
import app.lockclick.DeleteClickHandler
import app.locknumber.NumberClickHandler
import androidx.navigation.fragment.NavHostFragment
import app.picker.CategoryNatureDialog
import app.picker.ConfirmationModeDialog
import app.picker.IconTypeDialog
import app.picker.NatureDialog
import app.picker.PaymentTypeDialog
import app.picker.PaymentTypeDialog2
import app.recurrence.RepeatTabsDialogFragment
import app.category.CategoryListFragment
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeAccountType
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupMemberList
import com.pellemex.expensemanager.lockview.DeleteButtonHolder
import com.pellemex.expensemanager.lockview.NumberButtonHolder
import com.pellemex.expensemanager.lockview.PinLockView
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoarding
import com.pellemex.expensemanager.onboarding.ui.ActivityOnBoardingStart
import com.pellemex.expensemanager.onboarding.ui.ActivityReminder
import com.pellemex.expensemanager.subscription.ui.ActivityPremium
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumTwo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers

/**
 * kind must match the type of target, since each branch casts without checking.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
            2 -> (target as NatureDialog).resultCallback.invoke()
            3 -> (target as ConfirmationModeDialog).resultCallback.invoke()
            4 -> (target as PaymentTypeDialog).resultCallback.invoke()
            5 -> (target as IconTypeDialog).resultCallback.invoke()
            6 -> (target as CategoryNatureDialog).dismissCallback.invoke()
            7 -> (target as PaymentTypeDialog2).dismissCallback.invoke()
            8 -> (target as PaymentTypePickerDialog).backCallback.invoke()
            9 -> (target as StatusPickerDialog).backCallback.invoke()
            10 -> (target as WarrantyPickerDialog).backCallback.invoke()
            11 -> with(target as CalendarDialogFragment) {
                // An empty lastDateText posts today in dd-MM-yyyy; the time uses hh:mm:ss a, a
                // 12-hour clock with an AM/PM marker. Both values are posted before the dialog
                // dismisses.
                if (lastDateText.isEmpty()) viewModel.productEvents.postValue(SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())) else viewModel.productEvents.postValue(lastDateText)
                if (lastTimeText.isEmpty()) viewModel.offeringsEvents.postValue(SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(Date())) else viewModel.offeringsEvents.postValue(lastTimeText)
                dismiss()
            }
            12 -> (target as AccountTypeSheet).backCallback.handleOnBackPressed()
            13 -> (target as FragmentGroupMemberList).sortAdapter.invoke()
            14 -> {
                // Without a delete listener on the pin adapter, the click does nothing.
                val handler = (target as DeleteButtonHolder).pinAdapter.deleteListener as DeleteClickHandler?
                if (handler != null) {
                    val pinLockView = handler.pinLockView as PinLockView
                    // Deleting from an empty pin is a no-op.
                    if (pinLockView.pin.isNotEmpty()) {
                        val pin = pinLockView.pin
                        // Drops the last digit, e.g. "123" becomes "12", and the dots are set to
                        // the new length of 2.
                        val trimmed = pin.substring(0, pin.length - 1)
                        pinLockView.pin = trimmed
                        pinLockView.indicatorDots?.updateDot(trimmed.length)
                        // Only when the last digit is removed is the adapter told the length is 0
                        // and position 11 rebound.
                        if (pinLockView.pin.isEmpty()) {
                            pinLockView.pinAdapter.pinLength = pinLockView.pin.length
                            pinLockView.pinAdapter.notifyItemChanged(11)
                        }
                        val listener = pinLockView.pinLockListener
                        if (listener != null) {
                            // The listener hears onPinChange only while digits remain; removing
                            // the final digit sends no event.
                            if (pinLockView.pin.isEmpty()) {
                                pinLockView.pin = ""
                            } else {
                                listener.onPinChange(pinLockView.pin)
                            }
                        }
                    }
                }
            }
            15 -> {
                val handler = (target as NumberButtonHolder).pinAdapter.numberListener as NumberClickHandler?
                if (handler != null) {
                    // The digit comes from the button's tag, which must hold an Int.
                    val digit = view.tag as Int
                    val pinLockView = handler.pinLockView as PinLockView
                    // Appends only below pinLength, e.g. with pinLength 4 the pin "12" plus a
                    // press of 7 becomes "127".
                    if (pinLockView.pin.length < pinLockView.pinLength) {
                        val pin = pinLockView.pin + digit.toString()
                        pinLockView.pin = pin
                        pinLockView.indicatorDots?.updateDot(pin.length)
                        // The first digit is the counterpart of the delete branch's empty case:
                        // the adapter gets length 1 and position 11 is rebound.
                        if (pinLockView.pin.length == 1) {
                            pinLockView.pinAdapter.pinLength = pinLockView.pin.length
                            pinLockView.pinAdapter.notifyItemChanged(11)
                        }
                        val listener = pinLockView.pinLockListener
                        if (listener != null) {
                            // Completion is judged against fullLength, not pinLength; with
                            // fullLength 4, reaching "1234" sends onPinComplete, and shorter pins
                            // send onPinChange.
                            if (pinLockView.pin.length == pinLockView.fullLength) {
                                listener.onPinComplete(pinLockView.pin)
                            } else {
                                listener.onPinChange(pinLockView.pin)
                            }
                        }
                    } else if (!pinLockView.keepFullPin) {
                        // a full pin starts over with the pressed digit
                        pinLockView.resetPin()
                        // The new pin is what resetPin leaves plus the pressed digit, and this
                        // path reports only onPinChange.
                        val pin = pinLockView.pin + digit.toString()
                        pinLockView.pin = pin
                        pinLockView.indicatorDots?.updateDot(pin.length)
                        pinLockView.pinLockListener?.onPinChange(pinLockView.pin)
                    } else {
                        // With keepFullPin set, the pin stays unchanged and each extra press
                        // repeats onPinComplete with it.
                        pinLockView.pinLockListener?.onPinComplete(pinLockView.pin)
                    }
                }
            }
            21 -> with(target as GoalSelectionFragment) {
                // An empty selection shows a message and submits nothing.
                if (selectedGoal.isEmpty()) showMessage("Please select one option") else {
                    val goal = selectedGoal
                    val userId = preferenceStore.getUserId()
                    // The answer is sent on a newly created IO scope, which is not tied to this
                    // fragment's lifecycle, before any pager change.
                    CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), null, SubmitOnboardingAnswer(goal, userId, null), 3)
                    // as? yields null when the host is not ActivityOnBoarding, and the pager steps
                    // are then skipped.
                    val activity: BaseActivity<*>? = requireActivity() as? ActivityOnBoarding
                    if (activity != null) {
                        (activity.binding!! as PagerScreenBinding).pager.setCurrentItem(1)
                        // The goal is the pager's last page: onboarding goes on to the notifications screen.
                        if ((activity.binding!! as PagerScreenBinding).pager.currentItem == 0) startActivity(Intent(activity, ActivityReminder::class.java))
                    }
                }
            }
            22 -> with(target as ActivityOnBoardingStart) {
                // "one" and "two" pick their matching premium activities, and any other value
                // opens ActivityPremium; every choice carries isOB = true.
                if (premiumVariant == "one") startActivity(Intent(this, ActivityPremiumOne::class.java).putExtra("isOB", true))
                else if (premiumVariant == "two") startActivity(Intent(this, ActivityPremiumTwo::class.java).putExtra("isOB", true))
                else startActivity(Intent(this, ActivityPremium::class.java).putExtra("isOB", true))
            }
            23 -> (target as RepeatTabsDialogFragment).backPressedCallback.handleOnBackPressed()
            // Pops this fragment's navigation back stack rather than finishing the activity.
            24 -> NavHostFragment.findNavController(target as FragmentOneTimeAccountType).popBackStack()
            // The adapter's listener must be a Function0; its return value is discarded.
            25 -> ((target as MultiTypeAdapter).listener as Function0<*>).invoke()
            // This and the next holder branches forward the click to the holder's itemView, so
            // that view's own click listener does the work.
            26 -> (target as AmountViewHolder).itemView.performClick()
            27 -> (target as BudgetCategoryHolder).itemView.performClick()
            // performClick on the checkbox toggles it and fires its change and click listeners.
            28 -> (target as BindingViewHolder2).binding.checkBox.performClick()
            else -> (target as PlaceholderViewHolder).itemView.performClick()
        }
    }
}
