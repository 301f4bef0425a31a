/*
 * Robolectric tests for the wallpaper detail screen: loading its image, toggling a favourite
 * stored under collectRecord, the more-info dialog, and downloading the image after the reward ad
 * through Aria with storage permission. The helpers are static so CollectTest can reuse them.
 * device grants permissions and fakes free space, wallpaper builds a detail pointing at the test
 * server, open builds the screen and records its controller in OPENED, and closeAll destroys every
 * recorded screen. Every test here ends with closeAll, so screens opened through open do not stay
 * registered with Aria and react to another test's downloads.
 */
package com.dorrifen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.util.PrefsHelper;
import com.dorrifen.app.view.dialog.TipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.WallpaperDetail;

/** The wallpaper detail, and the download from it. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Granted only by the tests that need it, because the download asks for it at runtime.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Static and shared with CollectTest; it holds every controller that open builds until
     * closeAll destroys and clears them.
     */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server().reset();
        PrefsHelper.getInstance().getPrefs().clear();
        device();
    }

    /** What a device gives: install-time and splash-granted permissions, free space for Aria's check. */
    static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.READ_EXTERNAL_STORAGE");
        // Registers 1000 total, free and available blocks for the LLSH folder in the external
        // cache directory, so a free-space check there passes.
        ShadowStatFs.registerStats(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "LLSH"),
                1000, 1000, 1000);
    }

    static WallpaperDetail wallpaper(String id, String desc, String path) {
        WallpaperDetail detail = new WallpaperDetail();
        detail.setId(id);
        detail.setDesc(desc);
        // Points the image address at the test server, so each path selects a file the server
        // serves.
        detail.setImg(TestSupport.server().baseUrl() + path);
        return detail;
    }

    static ImageDetailActivity open(WallpaperDetail detail) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class).putExtra("imageEntity", detail));
    }

    /** Opens the detail as a grid tap does and waits until its clicks are registered. */
    static ImageDetailActivity open(Intent intent) {
        ActivityController<ImageDetailActivity> controller = Robolectric.buildActivity(ImageDetailActivity.class, intent);
        // Kept in OPENED so that closeAll can destroy this screen later.
        OPENED.add(controller.setup());
        // Advances 1100 ms of main-looper time before returning the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return controller.get();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Closes the screens, so that they leave Aria and hear no later test's downloads. */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Steps through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
        // Cleared so that a later call does not destroy the same screens again.
        OPENED.clear();
    }

    static String favourites() {
        // Returns an empty string when nothing has been saved.
        return PrefsHelper.getInstance().getPrefs().getString("collectRecord", "");
    }

    @Test
    public void detailShowsImageKeepsFavouriteAndShowsMoreInfo() {
        ImageDetailActivity detail = open(wallpaper("d1", "海边的日落", "/img/d1.png"));
        // The image loads from the test server after the screen opens, so this waits for it.
        TestSupport.waitUntil(() -> detail.iv_image.getDrawable() != null);
        // The more-info row shows because the description is not empty.
        assertEquals(View.VISIBLE, detail.rl_more.getVisibility());
        // No load is left pending once the image is in.
        assertEquals(0, detail.requestCount);

        detail.ll_collect.performClick();
        assertEquals("已收藏", detail.tv_collect.getText().toString());
        // The id appears quoted in the saved JSON while collected.
        assertTrue(favourites().contains("\"d1\""));
        // A second screen for the same id reads the stored favourite and starts in the collected
        // state.
        assertEquals("已收藏", open(wallpaper("d1", "", "/img/d1.png")).tv_collect.getText().toString());
        detail.ll_collect.performClick();
        assertEquals("收藏", detail.tv_collect.getText().toString());
        assertFalse(favourites().contains("\"d1\""));

        detail.ll_more.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the wallpaper's description.
        assertEquals("海边的日落", ((TextView) dialog.findViewById(R.id.tv_more_desc)).getText().toString());
    }

    @Test
    public void detailWithoutDescriptionHidesMoreInfo() {
        // An empty description hides the more-info row.
        assertEquals(View.GONE, open(wallpaper("d2", "", "/img/d2.png")).rl_more.getVisibility());
    }

    @Test
    public void downloadAfterRewardAdSavesFileAndRefusesRepeat() {
        // Granting write access beforehand means no permission request interrupts the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        ImageDetailActivity detail = open(wallpaper("d3", "", "/img/d3.png"));
        detail.ll_download.performClick();
        // The tip dialog appears once the download is done.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        File[] files = new File(detail.getExternalCacheDir(), "LLSH").listFiles();
        assertEquals(1, files.length);
        File saved = new File(Aria.download(detail).getDownloadEntity(detail.downloadTaskId).getFilePath());
        // The saved file and the single file in LLSH have the same length but different paths, so
        // the cache folder holds a separate file of the same size.
        assertTrue(saved.getPath(), saved.length() == files[0].length() && !saved.equals(files[0]));

        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip's button closes it and starts an activity on the external images URI.
        tip.findViewById(R.id.tv_tip_button).performClick();
        assertFalse(tip.isShowing());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(detail).getNextStartedActivity().getData());

        // A second download of the same wallpaper is refused with a toast.
        detail.ll_download.performClick();
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您已下载过了"));
    }

    /** Answers the storage request made after the reward ad closed. */
    static void answer(ImageDetailActivity detail, int result) {
        ShadowActivity shadow = shadowOf(detail);
        detail.ll_download.performClick();
        // Waits for the permission request that follows the ad.
        TestSupport.waitUntil(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // On a grant, the app-level permission is granted as well, so later permission checks
            // agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        }
        // Builds one result per requested permission, all set to the same value.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void refusedPermissionAndFailedDownloadAreTold() {
        answer(open(wallpaper("d4", "", "/img/d4.png")), PackageManager.PERMISSION_DENIED);
        // A denial is reported by a toast.
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("存储权限被永久拒绝"));

        // A path the server cannot serve, so this download fails.
        ImageDetailActivity failing = open(wallpaper("d5", "", "/missing"));
        answer(failing, PackageManager.PERMISSION_GRANTED);
        // A download task was still created before the download failed.
        assertTrue(failing.downloadTaskId != -1);
        TestSupport.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
