/*
 * Measures children and free space along the vertical axis. Height is the scroll axis and width is
 * the other axis. Decorated sizes include the item margins, and free space subtracts the layout
 * manager's padding.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向滚动辅助类
 *
 */
public class VerticalOrientationHelper extends OrientationHelper {

    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Decorated height plus the top and bottom margins, so a 300 px item with 10 px above and
        // below gives 320.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view)
                + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getStartAfterPadding() {
        // Scrolling starts at the top edge, so the top padding is the start offset.
        return layoutManager.getPaddingTop();
    }

    @Override
    public int getTotalSpace() {
        // Height minus both vertical paddings, so 1920 tall with 24 px top and bottom leaves 1872.
        return layoutManager.getHeight() - layoutManager.getPaddingTop()
                - layoutManager.getPaddingBottom();
    }

    @Override
    public int getTotalSpaceInOther() {
        return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                - layoutManager.getPaddingRight();
    }
}
