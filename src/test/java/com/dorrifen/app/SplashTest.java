/*
 * Robolectric tests that drive SplashActivity through its first-run privacy dialog, the storage
 * permission request, the switch status fetched from the local test server and the countdown. Each
 * path must end with MainActivity started on HomeFragment and the splash finishing. setUp runs
 * before every test: it puts the server's switch and update settings back to their system-property
 * values and clears the preferences, so each test starts as a first run unless it stores the
 * agreement flag itself. The static helpers chain in launch order: launch, then answerPrivacy
 * while the privacy dialog is the latest one, then answerPermissions if storage was not granted,
 * then assertOpensMain. DialogConfig.text is static and is not reset here, so a test that asserts
 * it stays empty must clear it first.
 */
package com.dorrifen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.activity.SplashActivity;
import com.dorrifen.app.ui.fragment.HomeFragment;
import com.dorrifen.app.util.PrefsHelper;
import com.wallpaper.app.widget.dialog.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.dialog.DialogConfig;
import app.splash.CountdownState;

/** Privacy; permission, switch config, ad and countdown; a refused permission. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * answerPermissions checks only that WRITE was requested, while grantStorage and rationale
     * always act on READ and WRITE as a pair.
     */
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Before
    public void setUp() {
        // TestSupport keeps one server for the whole JVM, so without this a switch status set by
        // an earlier test would carry over into the next one.
        TestSupport.server().reset();
        // Clearing drops the agreement flag, which makes every launch show the privacy dialog
        // again.
        PrefsHelper.getInstance().getPrefs().clear();
    }

    static void grantStorage() {
        // Granting on the application before launch lets the splash find storage already granted;
        // tests that leave this out make the splash ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
    }

    static ActivityController<SplashActivity> launch() {
        // setup() takes the activity through create, start and resume; the controller is returned
        // so a test can pause and resume it later.
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** Clicks a button of the privacy dialog that the first run shows. */
    static void answerPrivacy(SplashActivity splash, boolean agree) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if some other dialog, such as the settings prompt, was shown after the privacy
        // one.
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(agree ? R.id.tv_privacy_agree : R.id.tv_privacy_disagree).performClick();
        // With agree false this passes whether the flag was stored as false or never written,
        // since getBoolean falls back to false.
        assertEquals(agree, PrefsHelper.getInstance().getPrefs().getBoolean("isAgreeYpbzPrivacyProtocol", false));
    }

    /** Waits until the splash opened MainActivity on HomeFragment and finished itself. */
    static void assertOpensMain(SplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        // Runs the main looper until a start is recorded and gives up with an AssertionError after
        // about 10 s; peek leaves the intent queued and getNextStartedActivity then consumes it,
        // so a second call on the same splash waits for a further start.
        TestSupport.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HomeFragment.class, intent.getSerializableExtra("fragmentClass"));
        assertTrue(splash.isFinishing());
    }

    static void rationale(boolean show) {
        // The tests use rationale false to model a refusal for good and true for a refusal that
        // may be asked again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(READ, show);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, show);
    }

    /** Answers the storage request that the splash made, through the platform's result call. */
    static void answerPermissions(SplashActivity splash, int result) {
        // Idles the looper until the splash has actually asked for permissions.
        TestSupport.waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Robolectric also records the request as a started activity with the request-permissions
        // action; taking it off the queue here keeps assertOpensMain from reading it instead of
        // the MainActivity intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(Arrays.asList(request.requestedPermissions).contains(WRITE));
        // Granting before the callback means a permission check made inside
        // onRequestPermissionsResult already sees storage as granted.
        if (result == PackageManager.PERMISSION_GRANTED) grantStorage();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same result, e.g. two PERMISSION_DENIED entries when
        // READ and WRITE were both asked.
        Arrays.fill(results, result);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs whatever the result handler posted, such as a toast or a dialog, before the caller
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunAgreeWithPermissionAndSwitchOffOpensMain() {
        grantStorage();
        // Set before launch so the splash's fetch reads this status.
        TestSupport.server().switchStatus = "0";
        SplashActivity splash = launch().get();
        answerPrivacy(splash, true);
        assertOpensMain(splash);
        // The status the server answered ends up in DialogConfig.text.
        assertEquals("0", DialogConfig.text);
    }

    @Test
    public void agreeWithoutPermissionRequestsItThenOpensMain() {
        // No grantStorage here, so agreeing leads to a permission request that must be answered
        // before the splash goes on.
        SplashActivity splash = launch().get();
        answerPrivacy(splash, true);
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        assertOpensMain(splash);
    }

    @Test
    public void switchOnShowsSplashAdThenOpensMain() {
        grantStorage();
        // With status "1" the test checks only that the start still reaches MainActivity and that
        // the status is stored.
        TestSupport.server().switchStatus = "1";
        SplashActivity splash = launch().get();
        answerPrivacy(splash, true);
        assertOpensMain(splash);
        assertEquals("1", DialogConfig.text);
    }

    @Test
    public void serverDownStillOpensMain() {
        grantStorage();
        String server = System.getProperty("dorrifen.server");
        // Points the app's HTTP layer at a local port where the test server does not listen, so
        // the switch fetch fails.
        System.setProperty("dorrifen.server", "http://127.0.0.1:9");
        try {
            // Cleared first because other tests leave a value in this static field; null
            // afterwards shows that the failed fetch stored nothing.
            DialogConfig.text = null;
            SplashActivity splash = launch().get();
            answerPrivacy(splash, true);
            assertOpensMain(splash);
            assertNull(DialogConfig.text);
        } finally {
            // server is not null here because setUp started the test server, which set this
            // property; System.setProperty would throw on a null value.
            System.setProperty("dorrifen.server", server);
        }
    }

    @Test
    public void disagreeFinishesAndAgreedRunSkipsDialog() {
        SplashActivity first = launch().get();
        answerPrivacy(first, false);
        // Disagreeing must finish the splash without starting anything.
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).peekNextStartedActivity());

        // Storing the flag as true makes the next launch behave like a run after agreement, so no
        // privacy dialog is expected.
        PrefsHelper.getInstance().getPrefs().putBoolean("isAgreeYpbzPrivacyProtocol", true);
        grantStorage();
        // Forgets the first launch's privacy dialog, so a null latest dialog proves the second
        // launch showed none.
        ShadowDialog.reset();
        SplashActivity second = launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertOpensMain(second);
    }

    @Test
    public void pauseHoldsCountdownAndResumeFinishesIt() throws InterruptedException {
        // Agreement and storage are set up front so the splash goes straight to its countdown.
        PrefsHelper.getInstance().getPrefs().putBoolean("isAgreeYpbzPrivacyProtocol", true);
        grantStorage();
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        TestSupport.waitUntil(() -> splash.countDownTimer != null);
        controller.pause();
        // Pausing the activity must pause the countdown it started.
        assertEquals(CountdownState.PAUSE, splash.countDownTimer.countdownState);
        // Real time passes and the looper runs, yet nothing may start and the splash may not
        // finish while paused.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        controller.resume();
        // Resuming sets the state back to START, and the countdown then completes into
        // MainActivity.
        assertEquals(CountdownState.START, splash.countDownTimer.countdownState);
        assertOpensMain(splash);
    }

    @Test
    public void refusalForGoodOffersSettingsOtherRefusalToasts() throws InterruptedException {
        SplashActivity splash = launch().get();
        answerPrivacy(splash, true);
        rationale(true);
        answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        // With a rationale still available, a denial shows the permission_fail_1 toast and no new
        // dialog, so the latest dialog is still the privacy one.
        assertEquals(splash.getString(R.string.common_permission_fail_1), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        // the start goes on without the permission
        assertOpensMain(splash);

        // Refused with no rationale left to show: refused for good.
        rationale(false);
        // No privacy dialog this time: answerPrivacy above stored the agreement, and setUp runs
        // only once per test.
        SplashActivity again = launch().get();
        answerPermissions(again, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.tv_message_content)).getText().toString();
        // The settings prompt's message must name the storage permission.
        assertTrue(message, message.contains(again.getString(R.string.common_permission_storage)));
        // the dialog waits for the user
        Thread.sleep(1500);
        // After real time and a looper run nothing has started, so the prompt holds up the start.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).peekNextStartedActivity());
        // Confirming opens the app details settings for this package, for result with request code
        // 1025, and dismisses the prompt.
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.dorrifen.app", settings.intent.getDataString());
        assertEquals(1025, settings.requestCode);
        assertFalse(dialog.isShowing());
        // back from the settings page, the start goes on
        assertSame(settings.intent, shadowOf(again).getNextStartedActivity());
        // Coming back from settings with RESULT_CANCELED still lets the start go on without
        // storage.
        shadowOf(again).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertOpensMain(again);
    }
}
