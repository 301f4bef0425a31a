package com.base.https;

import android.util.Log;

/**
 * Debug log of the HTTP layer, written only when EasyConfig has logging enabled.
 */
public final class Logger {

    public static final String TAG = "EasyHttp";

    public static void d(String message) {
        EasyConfig config = EasyConfig.instance;
        if (config != null && config.logEnabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
