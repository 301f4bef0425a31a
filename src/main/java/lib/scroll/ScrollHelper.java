/*
 * Smoothly scrolls a RecyclerView until the item at a given position sits centred. It does this by
 * handing the layout manager a LinearSmoothScroller whose fit calculation lines up centres instead
 * of edges.
 */
package lib.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrifen.app.helper.CarouselLayoutManager.ViewPagerLayoutManager;

public final class ScrollHelper {

    /**
     * Smoothly scrolls the item at position to the centre of the RecyclerView.
     */
    public static void smoothScrollToPosition(RecyclerView recyclerView, ViewPagerLayoutManager layoutManager, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores snapPreference and returns the distance between the two centres. For a
                // box of 0..1000 and a view of 100..300 this gives 500 - 200 = 300. Both halves
                // use integer division, so odd sums round toward zero.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
