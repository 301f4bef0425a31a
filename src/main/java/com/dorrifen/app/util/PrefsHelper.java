package com.dorrifen.app.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The app's one key-value store: MMKV's default instance, read and written directly (every put
 * is stored at once).
 */
public final class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public Context context;

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    public MMKV getPrefs() {
        return MMKV.defaultMMKV();
    }
}
