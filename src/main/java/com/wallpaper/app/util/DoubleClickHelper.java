package com.wallpaper.app.util;

import android.os.SystemClock;

/**
 * Tells a second press within INTERVAL ms of the one before it (e.g. back twice to leave).
 */
public final class DoubleClickHelper {

    public static final long INTERVAL = 1500;

    /**
     * Uptime of the last press that did not complete a double click; 0 when there is none.
     */
    public static long lastClickTime;

    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            lastClickTime = 0;
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
