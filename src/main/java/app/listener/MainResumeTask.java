package app.listener;

import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.util.ActivityStackManager;

public final class MainResumeTask implements Runnable {
    public final MainActivity activity;

    public MainResumeTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Hides the loading dialog only if it is showing, and it does so before
        // ActivityStackManager resumes.
        if (activity.isLoadingDialogShowing()) {
            activity.hideLoadingDialog();
        }
        ActivityStackManager.getInstance().resume();
    }
}
