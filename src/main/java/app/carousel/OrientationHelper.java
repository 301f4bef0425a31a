package app.carousel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 遮盖系统OrientationHelper的封装类 以方便同一接口下横竖向滑动的处理
 *
 */
public abstract class OrientationHelper {

    /**
     * The only state of this class. Subclasses read it for every size and padding query.
     */
    public final RecyclerView.LayoutManager layoutManager;

    /**
     * The scroll axis is decided by the subclass. All measurements include item decorations and
     * layout margins.
     */
    public OrientationHelper(RecyclerView.LayoutManager layoutManager, HorizontalOrientationHelper horizontalHelper) {
        new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * 获取item在滚动轴方向上的宽度
     *
     * @param view 子View
     * @return 含外边距的尺寸
     */
    public abstract int getDecoratedMeasurement(View view);

    /**
     * 获取item在非滚动轴方向上的宽度
     * @param view 子View
     * @return 含外边距的尺寸
     */
    public abstract int getDecoratedMeasurementInOther(View view);

    /**
     * 获取recyclerView起始边空出来的大小
     *
     * @return 值
     */
    public abstract int getStartAfterPadding();

    /**
     * recyclerView可用的总空间大小
     *
     * @return 值
     */
    public abstract int getTotalSpace();

    /**
     * recyclerView在非滚动轴方向上可用的总空间大小
     *
     * @return 值
     */
    public abstract int getTotalSpaceInOther();

}
