/*
 * A StatusAction that also declares showEmpty and showStatus, which MessageHelper forwards.
 */
package com.dorrifen.app.status;

import android.view.View;

import com.dorrifen.app.action.StatusAction;

public interface PageView extends StatusAction {

    void showEmpty(int textId);

    void showStatus(int drawableId, int textId, View.OnClickListener listener);
}
