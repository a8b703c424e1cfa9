/*
 * Builds a recurrence picker screen: a list of ordinals from 1 to 100 for the interval, and a
 * pager that steps through the units Day, Week, Month and Year. createBinding looks up each
 * required child view by id and builds the binding only if all of them exist. setupListeners wires
 * the interval list, the pager and its callbacks, and setupViews observes six view model values
 * for the view's lifetime. Page selections, handled in PagerCallback mode 0, store the chosen unit
 * and call updateSummary, which rebuilds both summary texts from selectedDay, selectedUnit and the
 * unit labels.
 */
package app.account.schedule

import adapter.TabPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.AnalyticsViewBindingFragment
import app.budget.listeners.FunctionObserver
import app.databinding.FragmentRecurrenceBinding
import app.planner.adapter.RepeatIntervalAdapter
import androidx.viewbinding.ViewBindings
import pager.PageTransformState

class RecurrenceFragment : AnalyticsViewBindingFragment<FragmentRecurrenceBinding>() {

    var pickerAdapter: RepeatIntervalAdapter? = null
    /**
     * Zero-based: updateSummary shows it plus one, so 0 reads as 1.
     */
    var selectedDay = 0
    /**
     * weekLabel, yearLabel and monthLabel are added to the summary only while their unit is
     * selected and only if they aren't blank.
     */
    var weekLabel: String? = null
    var yearLabel: String? = null
    var monthLabel: String? = null
    /**
     * The order here is the pager page order. PagerCallback indexes it by position and uses
     * lastIndex to hide the next button.
     */
    val units = listOf("Day", "Week", "Month", "Year")
    /**
     * One label for each number from 1 to 100, each number followed by th. The interval list gets
     * a copy.
     */
    val ordinals = (1..100).map { "${it}th" }
    /**
     * Starts on Day, matching the first page and the title set in setupListeners.
     */
    var selectedUnit: String = "Day"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRecurrenceBinding {
        val view = inflater.inflate(2131558567, container, false)
        // Each lookup records its id so that a missing view can be reported
        var id = 2131362524
        val previousButton = ViewBindings.findChildViewById<View>(view, 2131362524) as AppCompatImageView?
        if (previousButton != null) {
            id = 2131362548
            val nextButton = ViewBindings.findChildViewById<View>(view, 2131362548) as AppCompatImageView?
            if (nextButton != null) {
                id = 2131362614
                val actionLayout = ViewBindings.findChildViewById<View>(view, 2131362614) as LinearLayout?
                if (actionLayout != null) {
                    id = 2131362893
                    val intervalList = ViewBindings.findChildViewById<View>(view, 2131362893) as RecyclerView?
                    if (intervalList != null) {
                        id = 2131363232
                        val titleView = ViewBindings.findChildViewById<View>(view, 2131363232) as AppCompatTextView?
                        if (titleView != null) {
                            id = 2131363247
                            val summaryView = ViewBindings.findChildViewById<View>(view, 2131363247) as AppCompatTextView?
                            if (summaryView != null) {
                                id = 2131363251
                                // This view is only checked for presence and is not passed to the
                                // binding.
                                if ((ViewBindings.findChildViewById<View>(view, 2131363251) as AppCompatTextView?) != null) {
                                    id = 2131363252
                                    val labelView = ViewBindings.findChildViewById<View>(view, 2131363252) as AppCompatTextView?
                                    if (labelView != null) {
                                        id = 2131363376
                                        val captionView = ViewBindings.findChildViewById<View>(view, 2131363376) as AppCompatTextView?
                                        if (captionView != null) {
                                            id = 2131363517
                                            val detailsView = ViewBindings.findChildViewById<View>(view, 2131363517)
                                            if (detailsView != null) {
                                                id = 2131363565
                                                val pager = ViewBindings.findChildViewById<View>(view, 2131363565) as ViewPager2?
                                                if (pager != null) {
                                                    // Reached only when every lookup above found its
                                                    // view. The root is cast to ConstraintLayout.
                                                    return FragmentRecurrenceBinding(
                                                        view as ConstraintLayout,
                                                        previousButton,
                                                        nextButton,
                                                        actionLayout,
                                                        intervalList,
                                                        titleView,
                                                        summaryView,
                                                        labelView,
                                                        captionView,
                                                        detailsView,
                                                        pager,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names that view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        // Selection starts at index 0, in line with selectedDay starting at 0.
        pickerAdapter = RepeatIntervalAdapter(
            items = ArrayList(ordinals),
            sharedPreferencesHelper = preferenceStore,
            selectedIndex = 0,
            onOptionSelected = RecurrenceStateObserver(this, 6),
        )
        requireBinding().intervalList.adapter = pickerAdapter

        val activity = requireActivity()
        // The page adapter uses the activity's fragment manager and lifecycle rather than the
        // fragment's, and it reports two pages.
        requireBinding().unitPager.adapter = TabPagerAdapter(
            manager = activity.supportFragmentManager,
            lifecycle = activity.lifecycle,
            size = 2,
        )

        // Matches the look PagerCallback mode 0 gives page 0: the Day title and a hidden previous
        // button.
        requireBinding().unitTitle.text = units.first()
        requireBinding().previousButton.visibility = View.INVISIBLE

        // Moves the transform state's callback onto the unit pager
        val transformState = PageTransformState()
        val unitPager = requireBinding().unitPager
        // Any old pager is unregistered first, so the callback never stays on two pagers. Nothing
        // happens when the callback is already on unitPager.
        if (transformState.pager != unitPager) {
            val previousPager = transformState.pager
            val transformCallback = transformState.callback
            if (previousPager != null) {
                previousPager.unregisterOnPageChangeCallback(transformCallback)
            }
            transformState.pager = unitPager
            unitPager.registerOnPageChangeCallback(transformCallback)
        }

        // Swipes no longer move the pager, so pages change only when code sets the current item.
        requireBinding().unitPager.isUserInputEnabled = false

        // Keeps the title, the arrow buttons, the details view, the stored unit and the summary in
        // step with the selected page.
        requireBinding().unitPager.registerOnPageChangeCallback(
            PagerCallback(this, 0)
        )

        requireBinding().previousButton.setOnClickListener(
            DialogTextFunction(this, 1)
        )

        requireBinding().nextButton.setOnClickListener(
            DialogTextFunction(this, 2)
        )
    }

    override fun setupViews() {
        // Each observer is tied to viewLifecycleOwner, so it stops receiving values once the
        // fragment's view is destroyed.
        viewModel.o1LiveData.observe(viewLifecycleOwner, FunctionObserver(RecurrenceStateObserver(this, 0), 28))
        viewModel.p1LiveData.observe(viewLifecycleOwner, FunctionObserver(RecurrenceStateObserver(this, 1), 28))
        viewModel.q1LiveData.observe(viewLifecycleOwner, FunctionObserver(RecurrenceStateObserver(this, 2), 28))
        viewModel.u1LiveData.observe(viewLifecycleOwner, FunctionObserver(RecurrenceStateObserver(this, 3), 28))
        viewModel.x1LiveData.observe(viewLifecycleOwner, FunctionObserver(RecurrenceStateObserver(this, 4), 28))
        viewModel.v1LiveData.observe(viewLifecycleOwner, FunctionObserver(RecurrenceStateObserver(this, 5), 28))
    }

    override fun setupClickListeners() {
        requireBinding().actionLayout.setOnClickListener(DialogTextFunction(this, 0))
    }

    fun updateSummary() {
        // For example, selectedDay 4 gives 5th.
        val dayStr = "${(selectedDay + 1)}th"
        // Only the selected unit's label counts, and only if it isn't blank. Day never gets a
        // suffix.
        val suffix = when {
            selectedUnit == "Week" && !weekLabel.isNullOrBlank() -> " : $weekLabel"
            selectedUnit == "Year" && !yearLabel.isNullOrBlank() -> " : $yearLabel"
            selectedUnit == "Month" && !monthLabel.isNullOrBlank() -> " : $monthLabel"
            else -> ""
        }
        // Day keeps the th ending and other units drop it. selectedDay 4 with Day gives Every 5th
        // Day; with Week and weekLabel Mon it gives Every 5 Week : Mon.
        val summary = if (selectedUnit == "Day") {
            "Every $dayStr $selectedUnit$suffix"
        } else {
            val suffixReplace = dayStr.replace("th", "")
            "Every $suffixReplace $selectedUnit$suffix"
        }
        requireBinding().summaryText.text = summary
        // Uses the same number but no unit label, for example 5th Day or 5 Week.
        val timeLabel = if (selectedUnit == "Day") {
            "$dayStr $selectedUnit"
        } else {
            val dayStrReplace = dayStr.replace("th", "")
            "$dayStrReplace $selectedUnit"
        }
        requireBinding().intervalLabel.text = timeLabel
    }
}
