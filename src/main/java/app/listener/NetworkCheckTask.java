/*
 * Shows an error layout on the browser screen. It uses the no-network message when there is no
 * connected active network, and the request-error message otherwise. Both layouts use the same
 * icon and a BrowserReloadClickListener, so tapping retries by reloading the page.
 */
package app.listener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.base.R;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;

public final class NetworkCheckTask implements Runnable {
    public final CommonBrowserActivity.PageClient owner;

    public NetworkCheckTask(CommonBrowserActivity.PageClient pageClient) {
        this.owner = pageClient;
    }

    @Override
    public final void run() {
        CommonBrowserActivity commonBrowserActivity = this.owner.activity;
        BrowserReloadClickListener browserReloadClickListener = new BrowserReloadClickListener(this.owner);
        FrameLayout statusLayout = commonBrowserActivity.getStatusLayout();
        // Nothing is shown when the status layout or its context is missing.
        if (statusLayout != null) {
            Context context = statusLayout.getContext();
            if (context != null) {
                ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
                // If the connectivity service is unavailable, this check is skipped and the
                // request-error message is used.
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // A null active network means there is no default network, and it is handled
                    // the same way as a disconnected one.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        // 没有网络连接
                        commonBrowserActivity.showLayout(R.drawable.ic_no_network, R.string.hint_layout_error_network, browserReloadClickListener);
                        return;
                    }
                }
                commonBrowserActivity.showLayout(R.drawable.ic_no_network, R.string.hint_layout_error_request, browserReloadClickListener);
            }
        }
    }
}
