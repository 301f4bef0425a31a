package com.dorrifen.app.widget.tablayout;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The bar drawn under the selected tab, and the space between tabs. Sizes in pixels.
 */
public class TabIndicator {

    public int indicatorWidth = 60;
    public int indicatorHeight = 10;
    /**
     * Distance of the bar from the bottom of the tab layout.
     */
    public int indicatorYOffset;
    /**
     * Space between two neighbouring tabs.
     */
    public int spaceWidth;
    public int selectedIndex;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void draw(Canvas canvas, float centerX, float bottom, int color) {
        paint.setColor(color);
        float radius = indicatorHeight / 2f;
        canvas.drawRoundRect(centerX - indicatorWidth / 2f, bottom - indicatorHeight,
                centerX + indicatorWidth / 2f, bottom, radius, radius, paint);
    }
}
