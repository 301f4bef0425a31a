/*
 * Robolectric tests open screens with one string extra and drive their widgets the way the screens
 * wire them. They cover the tab layout and pager of CollectDownActivity following each other, the
 * status layout of CommonBrowserActivity on a load error with its retry, and the title colour of
 * AlbumActivity as its app bar collapses and expands. Each test reads the screen's view fields
 * directly after setup and a main looper run.
 */
package com.dorrifen.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorrifen.app.ui.activity.AlbumActivity;
import com.dorrifen.app.ui.activity.CollectDownActivity;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.tablayout.DslTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widgets as the screens bind them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * A null value still adds the key, as the tab test does with currentPos; the looper is idled
     * once so that work posted during setup has run.
     */
    static <T extends android.app.Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void swipe(android.view.View view, float fromX, float toX) {
        // Sends seven events 10 ms apart: DOWN at fromX, five MOVEs, then UP at toX, all at y 50;
        // going from 300 to 10, the first MOVE lands at 300 - 290/6 ≈ 251.7.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, fromX + (toX - fromX) * i / 6, 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabTapMovesPagerAndPageChangeMovesTab() {
        CollectDownActivity screen = open(CollectDownActivity.class, "currentPos", null);
        DslTabLayout tabs = screen.tab_layout_inside;
        assertTrue(tabs.tabsLayout.getChildAt(0).isSelected());
        // A tap on the second tab must move the pager to page 1 and mark that tab selected.
        tabs.tabsLayout.getChildAt(1).performClick();
        assertEquals(1, screen.view_pager.getCurrentItem());
        assertTrue(tabs.tabsLayout.getChildAt(1).isSelected());

        // The other direction: a page change must move the indicator and the selection back to tab
        // 0.
        screen.view_pager.setCurrentItem(0);
        assertEquals(0, tabs.tabIndicator.selectedIndex);
        assertTrue(tabs.tabsLayout.getChildAt(0).isSelected());
        assertFalse(tabs.tabsLayout.getChildAt(1).isSelected());

        // The pager takes no swipes.
        swipe(screen.view_pager, 300, 10);
        assertEquals(0, screen.view_pager.getCurrentItem());
    }

    @Test
    public void browserErrorShowsStatusWithRetryAndPageHidesIt() {
        CommonBrowserActivity screen = open(CommonBrowserActivity.class, "commonUrl", "http://wallpaper.example/page");
        // The client is created as an inner instance of the screen, so the test calls its
        // callbacks itself instead of loading a page.
        CommonBrowserActivity.PageClient client = screen.new PageClient();
        // An error reported for the screen's own url must show the status with an icon and the
        // request-error hint.
        client.onReceivedError(screen.mBrowserView, -2, "failed", screen.url);
        shadowOf(Looper.getMainLooper()).idle();
        StatusLayout status = screen.statusLayout;
        assertTrue(status.isShowing());
        assertNotNull(status.iconView.getDrawable());
        assertEquals(screen.getString(com.base.R.string.hint_layout_error_request), status.hintView.getText().toString());
        // Counting reloads before the click keeps the check valid however many reloads setup
        // already made.
        int reloads = shadowOf(screen.mBrowserView).getReloadInvocations();
        status.statusView.performClick();
        assertEquals(reloads + 1, shadowOf(screen.mBrowserView).getReloadInvocations());

        // A finished page hides the status again.
        client.onPageFinished(screen.mBrowserView, screen.url);
        assertFalse(status.isShowing());

        // The title bar's back view goes to the screen's onLeftClick.
        screen.titleBar.leftView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void collapseTellsTheScreen() {
        // Started so that the album screen's requests have a server to reach.
        TestSupport.server();
        AlbumActivity album = open(AlbumActivity.class, "albumId", "a0");
        // The app bar is found as the parent of toolbar_layout.
        AppBarLayout appBar = (AppBarLayout) album.findViewById(R.id.toolbar_layout).getParent();
        // Passing false for animate changes the offset at once, so one looper run delivers it:
        // collapsed, the title turns transparent; expanded, it is black again.
        appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.TRANSPARENT, album.tv_title.getCurrentTextColor());
        appBar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, album.tv_title.getCurrentTextColor());
    }
}
