/*
 * Robolectric tests for the in-app browser, the about screen's update check with its update
 * dialog, and the test screen's countdown. The browser tests fire WebViewClient and
 * WebChromeClient callbacks by hand on a shadow WebView, which only records loads, reloads and
 * history moves. The update tests use the shared test server, whose reported version and force
 * flag each test sets, and then wait for a dialog or a toast. setUp resets that server first, so
 * one test's settings do not leak into the next.
 */
package com.dorrifen.app;

import static com.dorrifen.app.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.dorrifen.app.dialog.UpdateDialog;
import com.dorrifen.app.ui.activity.AboutUsActivity;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.ui.activity.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * The browser, about and update, and the test countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserAboutTest {

    /**
     * Only compared against what the shadow WebView recorded; nothing is fetched from this
     * address.
     */
    static final String URL = "http://downloads.example/apk/agreement.html";

    StandInServer server;
    Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void browserShowsPageProgressErrorRetryAndWalksBack() {
        // The title and the address reach the browser through these two extras.
        Intent intent = new Intent(app, CommonBrowserActivity.class).putExtra("commonTitle", "服务协议").putExtra("commonUrl", URL);
        CommonBrowserActivity browser = Robolectric.buildActivity(CommonBrowserActivity.class, intent).setup().get();
        assertEquals("服务协议", browser.titleBar.titleView.getText().toString());
        ShadowWebView web = shadowOf(browser.mBrowserView);
        assertEquals(URL, web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        // Starting a page shows the progress bar, and progress reported by the chrome client is
        // copied into it.
        client.onPageStarted(browser.mBrowserView, URL, null);
        assertEquals(View.VISIBLE, browser.mProgressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(browser.mBrowserView, 60);
        assertEquals(60, browser.mProgressBar.getProgress());

        // online, a failed page shows the request hint; a tap reloads, the loaded page hides it
        client.onReceivedError(browser.mBrowserView, -2, "failed", URL);
        // The hint appears through posted main-thread work, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.statusLayout.isShowing());
        assertEquals(app.getString(R.string.hint_layout_error_request), browser.statusLayout.hintView.getText().toString());
        // Tapping the status view makes the WebView reload exactly once.
        browser.statusLayout.statusView.performClick();
        assertEquals(1, web.getReloadInvocations());
        // Finishing the page hides both the hint and the progress bar.
        client.onPageFinished(browser.mBrowserView, URL);
        assertFalse(browser.statusLayout.isShowing());
        assertEquals(View.GONE, browser.mProgressBar.getVisibility());

        // offline, the network hint
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, the same error selects the network hint instead.
        client.onReceivedError(browser.mBrowserView, -2, "failed", URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.hint_layout_error_network), browser.statusLayout.hintView.getText().toString());

        // back walks the page history first
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory("http://downloads.example/apk/next.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two history entries, back is consumed and the WebView goes back once. The second
        // press finds no earlier page, so goBack is not called again.
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
    }

    /**
     * Each call builds a fresh, fully set-up about screen.
     */
    AboutUsActivity about() {
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    UpdateDialog checkForUpdate(AboutUsActivity about) {
        about.rl_update.performClick();
        // The update check completes later, so this waits for an UpdateDialog that is actually
        // showing, not just created.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOpensDialogWhoseButtonDownloadsTheApk() throws Exception {
        // The server reports a version the app treats as newer, which opens the dialog.
        server.updateVersion = "1.2.0";
        UpdateDialog dialog = checkForUpdate(about());
        assertEquals(app.getString(R.string.update_version, "1.2.0"), dialog.versionView.getText().toString());
        // The close button stays visible because the update is not forced.
        assertEquals(View.VISIBLE, dialog.closeView.getVisibility());

        dialog.updateView.performClick();
        // Waits until the download has finished and an activity start has been queued.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // APK files are zip archives and begin with 'P', so this first byte shows the downloaded
        // content landed in apkFile.
        assertEquals('P', Files.readAllBytes(dialog.apkFile.toPath())[0]);
        // Starting the install closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateSameVersionAndFailuresAreTold() {
        server.forceUpdate = true;
        AboutUsActivity about = about();
        UpdateDialog dialog = checkForUpdate(about);
        // A forced update hides the close button and makes the dialog impossible to cancel.
        assertEquals(View.GONE, dialog.closeView.getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // a failed download is told and the forced dialog stays
        dialog.downloadUrl = server.baseUrl() + "/apk/";
        dialog.updateView.performClick();
        waitUntil(() -> app.getString(R.string.update_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // Dismissed directly, so the next check starts without this dialog open.
        dialog.dismiss();

        // When the server reports the same version, the check shows only a toast and no dialog.
        server.updateVersion = "1.0.0";
        about.rl_update.performClick();
        waitUntil(() -> app.getString(R.string.already_new).equals(ShadowToast.getTextOfLatestToast()));

        // Saves the server address property so the finally block can restore it for later tests.
        String target = System.getProperty("dorrifen.server");
        // Points the check at a local port with nothing listening, so it fails to connect; the
        // test only requires that some toast appears.
        System.setProperty("dorrifen.server", "http://127.0.0.1:1");
        try {
            // Clears earlier toasts, so the wait below sees only the failure's toast.
            ShadowToast.reset();
            about.rl_update.performClick();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("dorrifen.server", target);
        }
    }

    @Test
    public void countdownShowsEachSecondWithWakeLockHeld() {
        // Opening the screen takes a wake lock, and the countdown starts at 59.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("59", test.tv_time.getText().toString());
        // Each second of main-looper time lowers the shown number by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58", test.tv_time.getText().toString());
        // Sixty more seconds carry the countdown past its end, and the wake lock is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(lock.isHeld());
    }
}
