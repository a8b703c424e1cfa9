/*
 * Sends ViewPager2 page events (k is the imported OnPageChangeCallback) to one of four kinds of
 * target chosen by mode, and casts target to the matching type on every call. Each override
 * branches on mode and ignores any mode it has no branch for, so mode 0 reacts only to page
 * selection and mode 3 only to scrolling. Mode 2 forwards all three events in list order, and mode
 * 1 refreshes a PagerStateListener on state changes and selections. If mode doesn't match the real
 * type of target, a ClassCastException is thrown at the first event that mode handles.
 */
package app.account.schedule

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.HeightUpdateLayoutListener
import app.util3.PagerHeightUpdater
import app.util3.SelfRemovingLayoutListener
import java.util.ConcurrentModificationException
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as k
import pager.PageTransformState
import widget.PagerStateListener

/**
 * Page change callback; [mode] tells what [target] is:
 * 0 a [RecurrenceFragment], 1 a [PagerStateListener], 2 a list of callbacks, 3 a [PageTransformState].
 */
class PagerCallback(
    val target: Any,
    val mode: Int,
) : k() {

    /**
     * Starts a mode 2 dispatcher with an empty list, so nothing is forwarded until callbacks are
     * put into target.
     */
    constructor() : this(ArrayList<k>(3), 2)

    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            1 -> {
                (target as PagerStateListener).update(false)
            }

            2 -> {
                try {
                    val callbacks = target as ArrayList<*>
                    // Each callback gets the same event in list order. A
                    // ConcurrentModificationException is rethrown as IllegalStateException, with
                    // the original as its cause.
                    for (index in 0 until callbacks.size) {
                        (callbacks[index] as k).onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e,
                    )
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            2 -> {
                try {
                    val callbacks = target as ArrayList<*>
                    for (index in 0 until callbacks.size) {
                        (callbacks[index] as k).onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e,
                    )
                }
            }

            3 -> {
                val transformState = target as PageTransformState
                val pager = transformState.pager
                // ViewPager2 holds its pages in an internal RecyclerView as its first child. If
                // the pager, that child or a LinearLayoutManager is missing, the update is
                // skipped.
                val recyclerView = pager?.getChildAt(0) as? RecyclerView
                val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager

                if (layoutManager != null) {
                    val currentView = layoutManager.findViewByPosition(position)

                    if (currentView != null) {
                        // This is the page to the right, partly shown while scrolling. It is null
                        // on the last page or when that page isn't attached, and the updater takes
                        // it as is.
                        val nextView = layoutManager.findViewByPosition(position + 1)
                        val listener = PagerHeightUpdater(
                            transformState,
                            currentView,
                            nextView,
                            positionOffset,
                        )

                        // The same updater is attached to the layout of both pages, tagged 0 for
                        // the current page and 1 for the next. The next page is skipped when it is
                        // null.
                        val currentObserver = currentView.viewTreeObserver
                        currentObserver.addOnGlobalLayoutListener(
                            SelfRemovingLayoutListener(
                                currentObserver,
                                HeightUpdateLayoutListener(
                                    listener,
                                    0,
                                ),
                            )
                        )

                        nextView?.viewTreeObserver?.let { nextObserver ->
                            nextObserver.addOnGlobalLayoutListener(
                                SelfRemovingLayoutListener(
                                    nextObserver,
                                    HeightUpdateLayoutListener(
                                        listener,
                                        1,
                                    )
                                )
                            )
                        }

                        // Runs the updater once right away with the current offset. For example,
                        // position 2 at offset 0.4 uses pages 2 and 3 with 0.4.
                        listener.invoke()
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                val fragment = target as RecurrenceFragment
                // units follows page order, so page 1 shows Week. Previous is hidden on page 0 and
                // next on the last index, and INVISIBLE keeps their space. The details view leaves
                // the layout on page 0.
                fragment.requireBinding().unitTitle.text = fragment.units[position]
                fragment.requireBinding().previousButton.visibility =
                    if (position == 0) View.INVISIBLE else View.VISIBLE
                fragment.requireBinding().detailsView.visibility = if (position == 0) View.GONE else View.VISIBLE
                fragment.requireBinding().nextButton.visibility =
                    if (position == fragment.units.lastIndex) View.INVISIBLE else View.VISIBLE

                // selectedUnit must be set before updateSummary, which reads it to build the
                // summary and interval texts.
                val selected = fragment.units[position]
                fragment.viewModel.unitStore.save(selected)
                fragment.selectedUnit = selected
                fragment.updateSummary()
            }

            1 -> {
                (target as PagerStateListener).update(false)
            }

            2 -> {
                try {
                    val callbacks = target as ArrayList<*>
                    for (index in 0 until callbacks.size) {
                        (callbacks[index] as k).onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e,
                    )
                }
            }
        }
    }
}
