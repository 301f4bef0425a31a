/*
 * Static forwarders from PageView calls to the StatusAction default methods.
 */
package com.dorrifen.app.status;

import android.view.View;

/**
 * Hands a PageView's calls on to StatusAction.
 */
public final class MessageHelper {

    /**
     * An empty message shows only the text, with no icon or retry listener.
     */
    public static void showEmpty(PageView view, int textId) {
        view.showMessage(textId);
    }

    public static void showStatus(PageView view, int drawableId, int textId, View.OnClickListener listener) {
        view.showLayout(drawableId, textId, listener);
    }
}
