/*
 * Static forwarders from StatusLayoutOwner calls to the StatusAction default methods.
 */
package com.dorrifen.app.base;

import android.view.View;

/**
 * Hands a StatusLayoutOwner's calls on to StatusAction.
 */
public final class StatusLayoutHelper {

    /**
     * Maps a status message onto showMessage, so no icon or retry listener is set.
     */
    public static void showStatusLayout(StatusLayoutOwner owner, int resId) {
        owner.showMessage(resId);
    }

    public static void showEmptyView(StatusLayoutOwner owner, int imageId, int textId, View.OnClickListener clickListener) {
        owner.showLayout(imageId, textId, clickListener);
    }
}
