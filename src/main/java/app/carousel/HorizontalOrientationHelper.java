/*
 * Measures children and free space along the horizontal axis. Width is the scroll axis and height
 * is the other axis. Decorated sizes include the item margins, and free space subtracts the layout
 * manager's padding.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滚动辅助类
 *
 */
public class HorizontalOrientationHelper extends OrientationHelper {

    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Decorated width plus the left and right margins, so a 200 px item with 8 px on each side
        // gives 216.
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                + params.rightMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Uses the same rule on the cross axis: decorated height plus the top and bottom margins.
        return layoutManager.getDecoratedMeasuredHeight(view)
                + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public int getTotalSpace() {
        // Width minus both side paddings, so 1080 wide with 16 px on each side leaves 1048.
        return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                - layoutManager.getPaddingRight();
    }

    @Override
    public int getTotalSpaceInOther() {
        return layoutManager.getHeight() - layoutManager.getPaddingTop()
                - layoutManager.getPaddingBottom();
    }
}
