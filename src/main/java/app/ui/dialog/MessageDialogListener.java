package app.ui.dialog;

import com.base.BaseDialog;

/**
 * Told which button of a MessageDialogBuilder dialog was pressed.
 */
public interface MessageDialogListener {

    /**
     * 点击确定
     */
    void openSettings(BaseDialog dialog);

    /**
     * 点击取消
     */
    default void onCancel(BaseDialog dialog) {
    }
}
