/*
 * Shows short toasts built from the style's custom view. Any thread may call show, since calls
 * made off the main thread are posted to it. init must run first, because both show methods use
 * application and style.
 */
package com.base.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.base.toast.style.BlackToastStyle;

/**
 * Shows a short toast in the set style, from any thread (it is shown on the main thread). Empty
 * text shows nothing.
 */
public final class ToastUtils {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Null until init runs; used as the toast's context and to resolve string ids.
     */
    public static Application application;
    public static BlackToastStyle style;

    public static void init(Application application, BlackToastStyle style) {
        ToastUtils.application = application;
        ToastUtils.style = style;
    }

    public static void show(@StringRes int id) {
        show(application.getString(id));
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The reposted call passes this check on the main thread and then builds the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text));
            return;
        }
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        // Replaces the toast's default view with the style's rounded text view.
        toast.setView(style.createView(application, text));
        toast.show();
    }
}
