/*
 * Builds the activity's loading dialog once, stores it on the activity for reuse, and shows it
 * only while requestCount is above zero and the activity is neither finishing nor destroyed.
 */
package app.dialog;

import com.base.BaseDialog;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;

/**
 * Shows the activity's loading dialog, if loads are still pending when it runs.
 */
public final class LoadingDialogTask implements Runnable {

    public final MActivity activity;

    public LoadingDialogTask(MActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A count of zero or below means no load is pending, so nothing is shown.
        if (activity.requestCount <= 0 || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new BaseDialog.Builder<>(activity)
                    .setContentView(R.layout.loading_dialog)
                    .setCancelable(false)
                    .create();
        }
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
