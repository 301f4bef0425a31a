/*
 * When clicked, reloads the browser view of the page client's activity. NetworkCheckTask attaches
 * this as the retry action on its error layouts.
 */
package app.listener;

import android.view.View;

import com.dorrifen.app.ui.activity.CommonBrowserActivity;

public final class BrowserReloadClickListener implements View.OnClickListener {
    public final CommonBrowserActivity.PageClient owner;

    public BrowserReloadClickListener(CommonBrowserActivity.PageClient pageClient) {
        this.owner = pageClient;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.mBrowserView.reload();
    }
}
