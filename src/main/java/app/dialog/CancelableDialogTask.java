package app.dialog;

import com.dorrifen.app.base.MActivity;

/**
 * Shows the activity's loading dialog like LoadingDialogTask; a tap outside it cancels it when
 * outside is true.
 */
public final class CancelableDialogTask implements Runnable {

    public final MActivity activity;
    public final boolean outside;

    public CancelableDialogTask(MActivity activity, boolean outside) {
        this.activity = activity;
        this.outside = outside;
    }

    @Override
    public void run() {
        new LoadingDialogTask(activity).run();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setCanceledOnTouchOutside(outside);
        }
    }
}
