/*
 * Performs one auto-play step. It reads the current carousel position, smooth-scrolls one item in
 * the helper's direction, then posts the helper's task again after the interval. The loop
 * continues for as long as that task stays queued on the handler.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrifen.app.helper.CarouselLayoutManager.ViewPagerLayoutManager;

import lib.scroll.ScrollHelper;

/**
 * 自动播放的Task
 * 根据传入的layoutManager控制滚动
 */
public class CarouselAutoPlayTask implements Runnable {
    public final CarouselAutoPlayHelper autoPlayHelper;
    /**
     * This must be a ViewPagerLayoutManager, because run casts it.
     */
    public final RecyclerView.LayoutManager layoutManager;

    public CarouselAutoPlayTask(final CarouselAutoPlayHelper autoPlayHelper, RecyclerView.LayoutManager layoutManager) {
        this.autoPlayHelper = autoPlayHelper;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        //每次一个item位移
        final int offset =((ViewPagerLayoutManager)layoutManager).getCurrentPositionOffset() * ((((ViewPagerLayoutManager)layoutManager).getReverseLayout()) ? -1 : 1);
        // The offset is negated for a reversed layout first. Then an offset of 3 targets 4 for
        // direction 2 and targets 2 for direction 1.
        ScrollHelper.smoothScrollToPosition(autoPlayHelper.recyclerView, (ViewPagerLayoutManager) layoutManager, autoPlayHelper.direction == 2 ? offset + 1 : offset - 1);

        autoPlayHelper.handler.postDelayed(autoPlayHelper.autoPlayTask, autoPlayHelper.intervalMs);
    }

}
