/*
 * Sets offsets only for view-type-0 items in a two-span StaggeredGridLayoutManager. It uses
 * horizontal and vertical spacing constants that are both zero, so those items end up with zero
 * offsets, and other items keep what super gives them.
 */
package com.dorrifen.app.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call clears outRect to zero, so items this method skips still get no offsets.
        super.getItemOffsets(outRect, view, parent, state);

        final int HORIZONTAL_SPACING = 0; // 瀑布流横向边距
        final int VERTICAL_SPACING = 0; // 瀑布流纵向边距

        RecyclerView.Adapter adapter = parent.getAdapter();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter != null && layoutManager != null && adapter.getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                // 获取 LayoutParams 对象
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

                if (spanCount == 2) { // 这里只设置瀑布流每行显示两列的情况
                    // A view not yet assigned to a span reports INVALID_SPAN_ID and keeps the
                    // zeroed rect.
                    if (spanIndex != StaggeredGridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
                        // Left and right columns take the same offsets here.
                        if ((spanIndex % 2) == 0) {
                            outRect.left = HORIZONTAL_SPACING;
                            outRect.right = HORIZONTAL_SPACING;
                        } else {
                            outRect.left = HORIZONTAL_SPACING;
                            outRect.right = HORIZONTAL_SPACING;
                        }
                        outRect.bottom = VERTICAL_SPACING;
                    }
                }
            }

        }
    }

}
