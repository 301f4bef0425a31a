/*
 * Default status-layout behaviour for a screen: every show method ends in showLayout, which shows
 * the layout from getStatusLayout and then sets its icon, hint and retry listener.
 */
package com.dorrifen.app.action;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dorrifen.app.widget.StatusLayout;

/**
 * Status layout actions of a screen: the one implementation that StatusLayoutHelper and
 * MessageHelper hand on to.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    /**
     * The layout is shown before its content is set, and the listener replaces any earlier one.
     */
    default void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(drawableId);
        layout.setHint(stringId);
        layout.setOnRetryListener(listener);
    }

    /**
     * Same as showLayout; the separate name lets callers state that the screen is empty.
     */
    default void showEmptyView(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        showLayout(drawableId, stringId, listener);
    }

    default void showMessage(@StringRes int stringId) {
        // Passes 0 as the icon id and no retry listener.
        showLayout(0, stringId, null);
    }
}
