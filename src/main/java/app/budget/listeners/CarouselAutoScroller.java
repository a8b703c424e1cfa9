/*
 * Runs one of the two dashboard carousels: type 0 pages the top pager and any other type pages the
 * bottom one. Both read and advance the fragment's shared carouselPosition, so two scrollers
 * running at once skip pages in each other's sequence. Each run reposts itself on the fragment's
 * carouselHandler for as long as that handler is non-null.
 */
package app.budget.listeners;

import android.os.Handler;

import app.databinding.MainPagerBinding;

import com.pellemex.expensemanager.dashboard.fragment.FragmentDashboard;

import java.util.ArrayList;

public final class CarouselAutoScroller implements Runnable {
    public final int actionType;
    public final FragmentDashboard dashboard;
    public final ArrayList items;

    public CarouselAutoScroller(FragmentDashboard dashboard, ArrayList items, int actionType) {
        this.actionType = actionType;
        this.dashboard = dashboard;
        this.items = items;
    }

    // Shows the next page, wrapping to the first, and runs again after two seconds
    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                FragmentDashboard dashboard = this.dashboard;
                // The counter wraps only when it equals the item count. For example, with 3 items
                // the pages shown are 0, 1, 2; the counter then reads 3, is reset, and the next
                // page is 0.
                if (dashboard.carouselPosition == items.size()) {
                    dashboard.carouselPosition = 0;
                }
                MainPagerBinding binding = (MainPagerBinding) dashboard.requireBinding();
                // Post-increment shows the current position and stores the next one for the
                // following run.
                int index = dashboard.carouselPosition++;
                binding.getPagerTop().setCurrentItem(index);
                // Setting carouselHandler to null stops the loop after the current run, because no
                // further post is made.
                Handler handler = dashboard.carouselHandler;
                if (handler != null) {
                    handler.postDelayed(this, 2000L);
                }
                break;
            default:
                dashboard = this.dashboard;
                if (dashboard.carouselPosition == items.size()) {
                    dashboard.carouselPosition = 0;
                }
                binding = (MainPagerBinding) dashboard.requireBinding();
                index = dashboard.carouselPosition++;
                binding.getPagerBottom().setCurrentItem(index);
                handler = dashboard.carouselHandler;
                if (handler != null) {
                    handler.postDelayed(this, 2000L);
                }
                break;
        }
    }
}
