/*
 * Gives grid and staggered-grid items offsets that split a fixed spacing evenly between columns,
 * with optional spacing on the outer edges too. getItemOffsets reads the item's column and column
 * count from the layout manager and derives left and right from them. It picks the top offset by
 * row for GridLayoutManager, or by position and full-span headers for StaggeredGridLayoutManager.
 * spanCount and fullSpanPosition are written during these calls and carry over between items.
 */
package com.dorrifen.app.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean includeEdge;
    public int spanCount;
    /**
     * Position of the first full-span item seen among the first spanCount positions, or -1. Once
     * set, it is not reset here, even when the data changes.
     */
    public int fullSpanPosition = -1;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        final int dataCount = state.getItemCount();
        final int footerCount = 0;
        int position = parent.getChildAdapterPosition(view);
        // Positions outside the adapter range, including NO_POSITION, leave outRect unchanged.
        if (position < 0 || position > dataCount - 1 - footerCount) {
            return;
        }
        int column = 0;
        boolean isFullSpan = false;
        int relativePos = 0;
        int row = -1;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) (layoutManager);
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanSize = spanSizeLookup.getSpanSize(position);
            // A wider item counts as a narrower grid: with 4 spans and a span size of 2, spanCount
            // becomes 2 and spanIndex 2 maps to column 1.
            this.spanCount = spanCount / spanSize;
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            column = spanIndex / spanSize;
            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            row = spanGroupIndex - relativePos;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = layoutParams.getSpanIndex();
            isFullSpan = layoutParams.isFullSpan();
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            this.spanCount = spanCount;
        }
        position -= relativePos;
        if (includeEdge) {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // With spacing 30 and 3 columns, columns 0, 1 and 2 get left/right of 30/10, 20/20
                // and 10/30. Each gap sums to 30 and both outer edges get the full 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
            }
            if (row > -1) {
                if (row < 1) {
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                }
            } else {
                // Staggered layouts report no row, so the first row is taken as the first
                // spanCount positions, cut short at a full-span item.
                if (fullSpanPosition == -1 && position < spanCount && isFullSpan) {
                    fullSpanPosition = position;
                }
                boolean isHeader = fullSpanPosition == -1 || position < fullSpanPosition;
                isHeader = isHeader && position < spanCount;
                if (isHeader) {
                    outRect.top = spacing;
                }
            }
            outRect.bottom = spacing;
        } else {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // With spacing 30 and 3 columns this gives 0/20, 10/10 and 20/0, so gaps still sum
                // to 30 while the outer edges get none.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
            if (row > -1) {
                if (row >= 1) {
                    outRect.top = spacing;
                }
            } else {
                if (fullSpanPosition == -1 && position < spanCount && isFullSpan) {
                    fullSpanPosition = position;
                }
                boolean show = isFullSpan && position != 0;
                // Once a first-row full-span item is recorded, only position 0 skips top spacing.
                // Otherwise every non-full-span item in the first spanCount positions skips it.
                boolean isHeader = position < spanCount && !show && (fullSpanPosition == -1 || position == 0);
                if (!isHeader) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
