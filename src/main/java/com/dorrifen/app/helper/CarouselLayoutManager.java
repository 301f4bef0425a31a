package com.dorrifen.app.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The carousel's layout manager and snap helper (app.carousel plays on them).
 */
public final class CarouselLayoutManager {

    /**
     * Snaps the item nearest the centre to the centre, and keeps the RecyclerView it is
     * attached to.
     */
    public static class CenterSnapHelper extends LinearSnapHelper {

        public RecyclerView recyclerView;

        @Override
        public void attachToRecyclerView(RecyclerView recyclerView) {
            super.attachToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }
    }

    /**
     * A row (or column) of pages, one page at a time in the centre.
     */
    public static class ViewPagerLayoutManager extends LinearLayoutManager {

        public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * The scroll offset in items: the position of the item nearest the centre, negative for a
         * reverse layout, which scrolls the other way.
         */
        public int getCurrentPositionOffset() {
            int center = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
            int position = 0;
            int distance = Integer.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childCenter = getOrientation() == HORIZONTAL
                        ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                        : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
                if (Math.abs(childCenter - center) < distance) {
                    distance = Math.abs(childCenter - center);
                    position = getPosition(child);
                }
            }
            return getReverseLayout() ? -position : position;
        }
    }
}
