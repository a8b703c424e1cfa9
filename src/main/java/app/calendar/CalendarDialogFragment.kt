/*
 * Runs a bottom sheet the user cannot cancel, shows a clock-time label, limits binding.b to days
 * up to now and pushes each picked day into repository.events as a dd-MM-yyyy string. setupViews
 * fills the label and registers the date listener, and setupObservers reruns it on each
 * eventLiveData emission. A single Calendar field carries the picked day between these calls.
 */
package app.calendar

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.ViewBindingFragment
import app.databinding.CategoryNameBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.kotlin.Utils.setPeekHeight as peekHeightToMax
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarDialogFragment : ViewBindingFragment<CategoryNameBinding>() {

    private val timeFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
    private val calendar: Calendar = Calendar.getInstance()
    var lastTimeText = ""
    var lastDateText = ""
    var dateText = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CategoryNameBinding {
        return CategoryNameBinding.inflate(inflater, container, false)
    }

    override fun createDialog(): Dialog {
        return BottomSheetDialog(requireContext(), 2132082699).apply {
            peekHeightToMax(3).isDraggable = false
            // With both cancel flags off, neither the back key nor an outside tap closes the
            // sheet, so it leaves only through dismiss(), which here comes from the c click.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun setupClickListeners() {
        val onTimeClick: () -> Unit = { toggleTimePicker() }
        with(binding) {
            d.setOnClickListener { onTimeClick() }
            c.setOnClickListener { dismiss() }
        }
    }

    override fun setupViews() {
        // Formats the one Calendar created with the fragment, and setting the date never changes
        // its time fields, so every rerun shows that same clock time, such as 09:05:07 PM;
        // uppercase() fixes the marker's case.
        val currentTime = timeFormat.format(calendar.time).uppercase()
        binding.d.text = currentTime
        // The cap is taken when setupViews runs, so days after that moment cannot be chosen.
        val maxDate = Calendar.getInstance().timeInMillis
        binding.b.maxDate = maxDate
        binding.b.setOnDateChangeListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            // The add sheet takes the picked day (dd-MM-yyyy, its label's pattern) on events and keeps its time.
            repository.events.value = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.time)
        }
    }

    override fun setupObservers() {
        repository.eventLiveData.observe(viewLifecycleOwner, ::updateUI)
    }

    private fun updateUI(state: Any?) {
        setupViews()
    }

    private fun toggleTimePicker() {
        val currentVisibility = binding.c.isVisible
        binding.c.isVisible = !currentVisibility
    }
}
