/*
 * Shows a bottom sheet where the user picks how a recurrence ends: never, on a date, or after a
 * number of events. Each option row goes through EndDateOptionClickListener to one of the
 * show*Option methods. Each of these sets which panel is visible, checks one of the three boxes,
 * and saves the option name in preferenceStore. setupObservers builds the count list and then
 * restores the saved option. Back handling goes through backPressedCallback, which is reached from
 * both the activity dispatcher and the dialog's key listener.
 */
package app.recurrence

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.base.ViewBindingFragment
import app.databinding.EndDateBinding
import app.calendar.DateSelectionListener
import app.quaviria.listeners.BackPressCallback
import app.kotlin.Utils
import app.planner.adapter.RepeatIntervalAdapter
import com.google.android.material.checkbox.MaterialCheckBox
import java.util.Calendar
import ui.BackKeyForwarder

class EndDateDialogFragment : ViewBindingFragment<EndDateBinding>() {
    private var endDateAdapter: RepeatIntervalAdapter? = null
    /**
     * Labels run from "1st" to "100th". For example, 22 % 100 is 22, which is outside 11..13, and
     * 22 % 10 is 2, so the label is "22nd".
     */
    private val numberOptions = ArrayList((1..100).map { "${it}${ordinalSuffix(it)}"  })

    /**
     * The 11..13 check runs before the last-digit check, so 12 gives "12th" and not "12nd".
     */
    private fun ordinalSuffix(n: Int): String =
        if (n % 100 in 11..13) "th" else when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    /**
     * The same instance is used by the back arrow in EndDateOptionClickListener and by the
     * dialog's key forwarder.
     */
    val backPressedCallback = BackPressCallback(23, this).apply {

    }


    override fun createDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), 2132082699)
        Utils.setPeekHeight(dialog, 3).isDraggable = false
        // Touching outside or cancelling cannot close the sheet, so it can only be left through
        // backPressedCallback.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyForwarder(backPressedCallback))
        return dialog
    }

    override fun setupClickListeners() {
        binding.ivBack.setOnClickListener(EndDateOptionClickListener(this, 0))
        binding.llNever.setOnClickListener(EndDateOptionClickListener(this, 1))
        binding.llUntilDate.setOnClickListener(EndDateOptionClickListener(this, 2))
        binding.llNumberEvent.setOnClickListener(EndDateOptionClickListener(this, 3))

        // Setting the minimum to the current time blocks picking a past date.
        binding.calendarView.minDate = Calendar.getInstance().timeInMillis
        binding.calendarView.setOnDateChangeListener(DateSelectionListener(this, 1))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): EndDateBinding =
        EndDateBinding.inflate(inflater, container, false)

    override fun setupObservers() {
        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val numberOfEvents = preferenceStore.getNumberOfEvents()
        // The adapter passes a position, and that value is stored as-is as both the count and the
        // number of events. Picking a row also makes NumberEvent the saved option and pushes both
        // values to the repository LiveData.
        endDateAdapter = RepeatIntervalAdapter(numberOptions, preferenceStore, numberOfEvents) { position ->
            preferenceStore.saveCount(position)
            preferenceStore.saveNumberOfEvents(position) // Save the number of events
            preferenceStore.saveSelectedOption("NumberEvent") // Save the selected option
            repository.eventCountLiveData.value = position
            repository.endOptionLiveData.value = "NumberEvent"
        }



        binding.rvNumberOfEvents.adapter = endDateAdapter
        // An unset or unknown saved value falls back to Never, and showNeverOption then saves
        // "Never" again.
        when (preferenceStore.getSelectedOption()) {
            "Never" -> showNeverOption()
            "NumberEvent" -> showNumberEventOption()
            "UntilDate" -> showUntilDateOption()
            else -> showNeverOption() // Default option
        }

    }

    fun showNeverOption() {
        binding.rlCalendar.visibility = View.GONE
        binding.rvNumberOfEvents.visibility = View.GONE
        binding.divider.visibility = View.GONE
        // checkOnly keeps the three checkboxes mutually exclusive, so exactly one is checked after
        // each show*Option call.
        binding.cbNever.checkOnly(binding.cbUntilDate, binding.cbNumberEvent)
        preferenceStore.saveSelectedOption("Never") // Save the selected option
    }


    fun showNumberEventOption() {
        binding.rlCalendar.visibility = View.GONE
        binding.rvNumberOfEvents.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.cbNumberEvent.checkOnly(binding.cbNever, binding.cbUntilDate)
        preferenceStore.saveSelectedOption("NumberEvent") // Save the selected option
     }

    fun showUntilDateOption() {
        binding.rlCalendar.visibility = View.VISIBLE
        binding.rvNumberOfEvents.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.cbUntilDate.checkOnly(binding.cbNever, binding.cbNumberEvent)
        preferenceStore.saveSelectedOption("UntilDate") // Save the selected option
    }

    companion object {
        /**
         * This is a private extension, usable only inside this class.
         */
        private fun MaterialCheckBox.checkOnly(vararg others: MaterialCheckBox) {
            isChecked = true
            others.forEach { it.isChecked = false }
        }
    }
}
