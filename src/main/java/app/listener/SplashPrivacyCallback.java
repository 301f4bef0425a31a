/*
 * Handles the privacy dialog result on the splash screen. The needPermission flag, fixed at
 * construction, decides whether a storage-permission step comes before continuing.
 */
package app.listener;

import com.base.BaseDialog;
import com.permission.helper.PermissionRequest;
import com.dorrifen.app.ui.activity.SplashActivity;
import com.dorrifen.app.util.PrefsHelper;

public final class SplashPrivacyCallback {
    public final SplashActivity activity;
    public final boolean needPermission;

    public SplashPrivacyCallback(SplashActivity splashActivity, boolean needPermission) {
        this.activity = splashActivity;
        this.needPermission = needPermission;
    }

    /**
     * When accepted, the agreement is stored, then one next step runs. Otherwise the
     * dialog closes and the splash finishes.
     */
    public final void onPrivacyResult(BaseDialog dialog, boolean accepted) {
        SplashActivity splashActivity = this.activity;
        boolean needPermission = this.needPermission;
        if (accepted) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The agreement is saved before branching, so every accepted path stores it.
            PrefsHelper.getInstance().getPrefs().putBoolean("isAgreeYpbzPrivacyProtocol", true);
            if (needPermission) {
                // The request is skipped only if both read and write storage are granted, so a
                // single missing permission starts it.
                if (!PermissionRequest.isGranted(splashActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    splashActivity.requestStoragePermission();
                    return;
                } else {
                    // Permissions are already granted, so startup goes straight to fetching the
                    // switch config.
                    splashActivity.fetchSwitchConfig();
                    return;
                }
            }
            // Reached when no permission step is needed, and starts a 1000 ms countdown.
            splashActivity.startCountDown(1000L);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Declining ends the splash screen.
        splashActivity.finish();
    }
}
