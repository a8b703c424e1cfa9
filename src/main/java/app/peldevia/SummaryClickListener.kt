/*
 * Handles clicks on the summary screen, with the behaviour picked by action. 0 runs the back-press
 * callback, 1 opens a date picker dialog, and 2 confirms the payment with the typed amount. Any
 * other value asks for confirmation in an alert dialog whose buttons report to a
 * PeldeViaSummaryCallback. The date picker hands its controls to other listeners tied to the same
 * summary screen: date changes go to a DateSelectionListener, the close button to a
 * DialogDismissListener and submit to a ClickDispatcher.
 */
package app.peldevia

import android.app.Dialog
import android.view.View
import app.calendar.DateSelectionListener
import app.dashboard.adapter.ClickDispatcher
import app.databinding.CalendarPickerBinding
import app.databinding.InputRowBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.alert.AlertDialogParams
import app.dialogs.DialogDismissListener
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaSummary
import java.util.Calendar
import app.alert.params
import app.alert.setPositiveListener

class SummaryClickListener(val summary: ActivityPeldeViaSummary, val action: Int) : View.OnClickListener {
    override fun onClick(view: android.view.View) {

        when (action) {
            // This has the same effect as a system back press, going through the screen's own
            // callback.
            0 -> summary.backPressedCallback.handleOnBackPressed()

            1 -> {
                val dialogBinding = CalendarPickerBinding.inflate(summary.layoutInflater)

                val datePickerDialog = Dialog(summary, R.style.TopSheetDialog)
                datePickerDialog.setContentView(dialogBinding.root)
                // Back presses and taps outside don't close the dialog, so it is left through its
                // own buttons.
                datePickerDialog.setCancelable(false)
                datePickerDialog.setCanceledOnTouchOutside(false)

                datePickerDialog.window?.let { window ->
                    val layoutParams = android.view.WindowManager.LayoutParams()
                    layoutParams.copyFrom(datePickerDialog.window?.attributes)
                    val screenWidth = view.resources.displayMetrics.widthPixels
                    // The width is 95% of the screen; for example, a 1080 px screen gives (1080 *
                    // 0.95).toInt() = 1026 px, and the height follows the content.
                    layoutParams.width = (screenWidth * 0.95).toInt()
                    layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
                    datePickerDialog.window?.attributes = layoutParams
                }

                datePickerDialog.show()

                val calendarView = dialogBinding.calendarView
                val calendarClose = dialogBinding.calendarClose
                val calendarSubmit = dialogBinding.calendarSubmit

                // Dates before the current moment can't be picked, so only today or later can be
                // chosen.
                calendarView.minDate = Calendar.getInstance().timeInMillis

                calendarView.setOnDateChangeListener(DateSelectionListener(summary, 4))

                calendarClose.setOnClickListener(DialogDismissListener(datePickerDialog, 1))

                calendarSubmit.setOnClickListener(ClickDispatcher(24, summary, datePickerDialog))
            }

            2 -> {
                // The field text must parse as a whole number; empty or non-numeric text does
                // nothing.
                val amount =
                    ((summary.binding!! as InputRowBinding).inputField.text.toString())
                        .toIntOrNull() ?: return

                // The amount is sent with the selected id, date and time, with the status set to
                // CONFIRMED.
                summary.viewModel.updatePaymentStatus(
                    summary.selectedId, amount, summary.selectedDate,
                    summary.selectedTime, "CONFIRMED"
                )
            }

            else -> {
                val positiveText = summary.getString(R.string.text_back)
                val negativeText = summary.getString(R.string.yes)
                val intent = PeldeViaSummaryCallback(summary, 1)

                MaterialAlertDialogBuilder(summary).apply {
                    // Title, message and the "No" button are written straight into the builder's params
                    val dialogParams = params as AlertDialogParams
                    // The title shows the text_back string and the message shows the yes string.
                    dialogParams.title = positiveText
                    dialogParams.message = negativeText
                    // Both buttons share one PeldeViaSummaryCallback, with index 0 for the positive
                    // button and 1 for the negative.
                    setPositiveListener(BooleanDialogClickListener(intent, 0))
                    val negativeListener = BooleanDialogClickListener(intent, 1)
                    // The negative button label is a fixed literal rather than a string resource.
                    dialogParams.negativeButtonText = "No"
                    dialogParams.negativeButtonListener = negativeListener
                }.show()
            }
        }
    }
}
