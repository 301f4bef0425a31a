/*
 * Robolectric tests for the collections-and-downloads screen and the image preview. open builds
 * the screen on the tab chosen by currentPos. Favourites are seeded as JSON in preferences, and
 * downloads are made through ImageDownloader and Aria against the shared test server. setUp clears
 * the server, the preferences and every Aria task, and tearDown destroys any detail screens opened
 * through DetailTest, so downloads from one test are not seen by the next.
 */
package com.dorrifen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.dorrifen.app.ui.activity.CollectDownActivity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.activity.ImagePreviewActivity;
import com.dorrifen.app.ui.fragment.CollectFragment;
import com.dorrifen.app.ui.fragment.DownloadFragment;
import com.dorrifen.app.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.model.WallpaperDetail;
import app.util.ImageDownloader;

/** My collections and downloads, and the image preview. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        PrefsHelper.getInstance().getPrefs().clear();
        DetailTest.device();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DetailTest.WRITE);
        Aria.download(this).removeAllTask(true);
        // Waits until Aria lists no tasks, so the download tab starts from nothing.
        TestSupport.waitUntil(() -> Aria.download(this).getTaskList() == null);
    }

    @After
    public void tearDown() {
        DetailTest.closeAll();
    }

    static ActivityController<CollectDownActivity> open(int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectDownActivity.class);
        ActivityController<CollectDownActivity> controller = Robolectric.buildActivity(CollectDownActivity.class,
                intent.putExtra("currentPos", pos)).setup();
        // Runs the work the screen posted while starting, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void favouritesShowOpenDetailAndVanishWhenRemoved() {
        ActivityController<CollectDownActivity> controller = open(1);
        CollectDownActivity screen = controller.get();
        // currentPos 1 selects the second tab, which carries the favourites label.
        assertEquals(1, screen.view_pager.getCurrentItem());
        assertEquals("收藏", ((TextView) screen.tab_layout_inside.tabsLayout.getChildAt(1)).getText().toString());
        CollectFragment fragment = (CollectFragment) screen.pagerAdapter.getItem(1);
        // No favourites are stored yet, so the status layout is showing.
        assertTrue(fragment.statusLayout.isShowing());

        WallpaperDetail detail = DetailTest.wallpaper("c1", "", "/img/c1.png");
        // Favourites are read from the "collectRecord" preference as a JSON list of
        // WallpaperDetail, so writing one there and refreshing should show one item.
        PrefsHelper.getInstance().getPrefs().putString("collectRecord", JSON.toJSONString(Collections.singletonList(detail)));
        fragment.onRefresh(fragment.mRefreshLayout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.adapter.getItemCount());
        // Tapping a favourite opens the detail screen.
        fragment.rv_item.getChildAt(0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), started.getComponent().getClassName());

        // The wallpaper is already a favourite, so the detail's collect button removes it. Pausing
        // and resuming the list then reloads it and finds nothing.
        DetailTest.open(started).ll_collect.performClick();
        controller.pause().resume();
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void downloadsShowOpenPreviewAndVanishWhenDeleted() {
        ImageDownloader downloader = new ImageDownloader(RuntimeEnvironment.getApplication());
        // Downloads the image outside the screen; the returned id is used to look up the task's
        // Aria entity.
        long id = downloader.downloadImage("c2", "", TestSupport.server().baseUrl() + "/img/c2.png");
        // Waits until Aria reports state 1 for the task, then reads the path it saved the file to.
        TestSupport.waitUntil(() -> Aria.download(downloader).getDownloadEntity(id).getState() == 1);
        String path = Aria.download(downloader).getDownloadEntity(id).getFilePath();

        CollectDownActivity screen = open(0).get();
        DownloadFragment fragment = (DownloadFragment) screen.pagerAdapter.getItem(0);
        // The download tab lists exactly that one file path.
        assertEquals(Collections.singletonList(path), paths(fragment));
        fragment.rv_item.getChildAt(0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), started.getComponent().getClassName());
        // Tapping an item passes the paths to the preview in the "picPreview" extra.
        assertEquals(Collections.singletonList(path), started.getStringArrayListExtra("picPreview"));

        assertTrue(new File(path).delete());
        fragment.onRefresh(fragment.mRefreshLayout);
        // With the file gone, the refresh finds nothing to show, and the status layout appears.
        assertTrue(fragment.statusLayout.isShowing());
        // Waits until Aria lists no tasks again before the test ends.
        TestSupport.waitUntil(() -> Aria.download(downloader).getTaskList() == null);
    }

    /**
     * Collects the file path of each adapter item, in order.
     */
    static ArrayList<String> paths(DownloadFragment fragment) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            paths.add(fragment.adapter.data.get(i).getFilePath());
        }
        return paths;
    }

    static ImagePreviewActivity preview(int count) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Builds image addresses p0 through p(count-1) on the test server.
            images.add(TestSupport.server().baseUrl() + "/img/p" + i + ".png");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent.putStringArrayListExtra("picPreview", images))
                .setup().get();
    }

    @Test
    public void previewShowsDotsOrCounterAndCloses() {
        ImagePreviewActivity dots = preview(3);
        // Three images show dots, one child per image, and the counter stays hidden.
        assertEquals(View.VISIBLE, dots.circleIndicator.getVisibility());
        assertEquals(3, dots.circleIndicator.getChildCount());
        assertEquals(View.GONE, dots.pageCounter.getVisibility());
        // Tapping a page closes the preview.
        dots.viewPager.getChildAt(0).performClick();
        assertTrue(dots.isFinishing());

        ImagePreviewActivity counter = preview(10);
        // The counter reads position plus one over the total, so index 4 reads 5/10.
        assertEquals("1/10", counter.pageCounter.getText().toString());
        counter.viewPager.setCurrentItem(4);
        assertEquals("5/10", counter.pageCounter.getText().toString());
        counter.closeLayout.performClick();
        assertTrue(counter.isFinishing());

        // An empty list closes the preview at once.
        assertTrue(preview(0).isFinishing());
    }
}
