/*
 * Holds the settings for carousel auto-play and a main-thread handler to run it on. The
 * constructor checks the interval and direction. CarouselAutoPlayTask reads these fields, scrolls
 * one item, then reposts the helper's task through the handler.
 */
package app.carousel;

import android.os.Handler;
import android.os.Looper;

import com.dorrifen.app.helper.CarouselLayoutManager.CenterSnapHelper;

/**
 * 自动播放的类
 */
public class CarouselAutoPlayHelper extends CenterSnapHelper {

    /**
     * 播放时间间隔ms
     */
    public int intervalMs;

    /**
     * 播放方向：1 或 2
     */
    public int direction;

    /**
     * 是否正在播放
     */
    public boolean autoPlaying;

    /**
     * The constructor does not set this. CarouselAutoPlayTask reposts whatever it holds after each
     * step.
     */
    public Runnable autoPlayTask;

    public Handler handler;

    public CarouselAutoPlayHelper(final int intervalMs, final int direction) {
        super();
        // Zero or negative intervals are rejected, so 0 throws here.
        if (intervalMs <= 0) {
            throw new IllegalArgumentException("time interval should greater than 0");
        }
        // Only 1 or 2 is accepted. CarouselAutoPlayTask treats 2 as moving one item forward and 1
        // as moving one item back.
        if (direction != 1 &&
                direction != 2) {
            throw new IllegalArgumentException("direction should be one of left or right");
        }
        // The handler is bound to the main looper, so posted steps run on the UI thread whichever
        // thread builds the helper.
        handler = new Handler(Looper.getMainLooper());
        this.intervalMs = intervalMs;
        this.direction = direction;
    }

}
