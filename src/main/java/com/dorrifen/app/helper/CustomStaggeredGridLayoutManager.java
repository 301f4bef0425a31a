/*
 * Estimates a staggered grid's own size from one sample item. onMeasure measures the item at
 * position 0, then deals every item in turn into whichever column is currently shortest, adding
 * the sample's height (vertical) or width (horizontal). The largest column total becomes the
 * measured size along that axis. columnHeights keeps the per-column totals from the latest pass,
 * and only the first item's size affects the result.
 */
package com.dorrifen.app.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Running total per span, rebuilt as a fresh zeroed array at the start of every onMeasure and
     * left holding that pass's final totals.
     */
    public int[] columnHeights;

    protected CustomStaggeredGridLayoutManager() {
        super(0, 0);
    }

    /**
     * Ties go to the lowest index because the comparison is strict, so {100, 50, 50} gives 1. The
     * array must hold at least one element, as heights[0] is read first.
     */
    public final int findShortestColumn(int[] heights) {
        int minIndex = 0;
        int minHeight = heights[0];
        for (int i = 0; i < heights.length; i++) {
            if (heights[i] < minHeight) {
                minHeight = heights[i];
                minIndex = i;
            }
        }
        return minIndex;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int itemCount = getItemCount();

        columnHeights = new int[getSpanCount()];
        if (itemCount > 0) {
            // Measure a sample child
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childWidth = 0, childHeight = 0;
            if (getItemCount() > 0) {
                try {
                    // Only position 0 is measured, and its size is reused for every item. Any
                    // exception here leaves childWidth and childHeight at 0, which makes every
                    // column total 0.
                    final View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        view.measure(ViewGroup.getChildMeasureSpec(childWidthSpec,
                                getPaddingLeft() + getPaddingRight(), p.width),
                                ViewGroup.getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom(),
                                        p.height));
                        childWidth = view.getMeasuredWidth();
                        childHeight = view.getMeasuredHeight();
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (getOrientation() == VERTICAL) {
                // Vertical grid
                // Each item goes to the shortest column, which grows by the sample's height.
                for (int i = 0; i < itemCount; i++) {
                    // With 3 spans, 5 items and a sample height of 100, the totals go {100,0,0},
                    // {100,100,0}, {100,100,100}, {200,100,100}, {200,200,100}, so height ends at
                    // 200.
                    int columnIndex = findShortestColumn(columnHeights);
                    int columnHeight = columnHeights[columnIndex];
                    columnHeights[columnIndex] = columnHeight + childHeight;
                    height = Math.max(height, columnHeights[columnIndex]);
                }
            } else {
                // Horizontal grid
                for (int i = 0; i < itemCount; i++) {
                    // With 2 spans, 3 items and a sample width of 80, the totals go {80,0},
                    // {80,80}, {160,80}, so width ends at 160.
                    int columnIndex = findShortestColumn(columnHeights);
                    int columnHeight = columnHeights[columnIndex];
                    columnHeights[columnIndex] = columnHeight + childWidth;
                    width = Math.max(width, columnHeights[columnIndex]);
                }
            }
        } else {
            // columnHeights was just recreated, so every slot is 0 and the result is 0. Reading
            // columnHeights[0] needs at least one span.
            if (getOrientation() == VERTICAL) {
                // Vertical grid
                height = columnHeights[0]; // Tallest column height is the height of the RecyclerView
                for (int h : columnHeights) {
                    height = Math.max(height, h);
                }
            } else {
                // Horizontal grid
                width = columnHeights[0]; // Tallest column height is the width of the RecyclerView
                for (int h : columnHeights) {
                    width = Math.max(width, h);
                }
            }
        }

        // An EXACTLY spec wins. Otherwise the computed total is used even when it exceeds the
        // spec's size, so the axis that was not accumulated measures as 0.
        widthSize = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        heightSize = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(widthSize, heightSize);
    }
}
