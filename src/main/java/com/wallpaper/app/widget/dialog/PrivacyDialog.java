/*
 * Privacy dialog that back presses and outside taps cannot close. Both buttons report to listener,
 * and the view id decides whether the result is agreement. A tap never dismisses the dialog
 * itself; it passes the dialog on, so the listener decides whether to close it.
 */
package com.wallpaper.app.widget.dialog;

import android.content.Context;
import android.view.View;

import com.base.BaseDialog;
import com.dorrifen.app.R;

import app.listener.SplashPrivacyCallback;

/**
 * 隐私协议对话框：同意或不同意都交给 listener
 */
public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {

    public SplashPrivacyCallback listener;

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.privacy_dialog);
        setCancelable(false);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(this);
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onPrivacyResult(this, view.getId() == R.id.tv_privacy_agree);
        }
    }
}
