/*
 * A StatusAction that also declares showStatusLayout, which StatusLayoutHelper can forward to
 * showMessage.
 */
package com.dorrifen.app.base;

import androidx.annotation.StringRes;

import com.dorrifen.app.action.StatusAction;

public interface StatusLayoutOwner extends StatusAction {

    void showStatusLayout(@StringRes int resId);
}
