/*
 * Handles the settings prompt dialog. Confirming launches the settings intent built from the given
 * activity for the denied permissions. It uses request code 1025, which the activity receives back
 * in onActivityResult. Cancel keeps the interface's default behaviour.
 */
package app.util;

import android.app.Activity;

import com.base.BaseDialog;

import app.ui.dialog.MessageDialogListener;
import com.permission.helper.PermissionRequest;

import java.util.List;

/**
 *权限设置提示框的回调，确认后跳转到权限设置页
 */
public final class PermissionSettingsListener implements MessageDialogListener {
    public final Activity activity;
    public final List permissions;
    public PermissionSettingsListener(Activity activity,List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }
    @Override
    public final void openSettings(BaseDialog dialog) {
        activity.startActivityForResult(PermissionRequest.getSettingsIntent(this.activity, permissions),1025);
    }
    @Override
    public void onCancel(BaseDialog dialog) {
        MessageDialogListener.super.onCancel(dialog);
    }
}
