package app.listener;

import com.dorrifen.app.ui.activity.HomeActivity;
import com.dorrifen.app.util.ActivityStackManager;

public final class HomeResumeTask implements Runnable {
    public final HomeActivity activity;

    public HomeResumeTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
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
