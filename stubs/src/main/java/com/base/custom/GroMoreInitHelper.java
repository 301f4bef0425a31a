// Stand-in for the GroMore ad SDK's start-up helper (no ads are shown): it reports the
// SDK as initialised, on the main looper, to the listener set after init().
package com.base.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GroMoreInitHelper {

    private static final GroMoreInitHelper INSTANCE = new GroMoreInitHelper();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public CallbackListener listener;

    public static GroMoreInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appName, boolean debug) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initCallback(true);
                }
            }
        });
    }

    public void setCallbackListener(CallbackListener listener) {
        this.listener = listener;
    }

    public interface CallbackListener {
        void initCallback(boolean success);
    }
}
