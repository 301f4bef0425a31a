/*
 * Default header factory for SmartRefreshLayout: each layout that asks gets a new ClassicsHeader
 * built from its context.
 */
package com.dorrifen.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * Every SmartRefreshLayout's default header: the classic one.
 */
public final class AppRefreshHeaderCreator implements DefaultRefreshHeaderCreator {

    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final AppRefreshHeaderCreator INSTANCE = new AppRefreshHeaderCreator();

    @NonNull
    @Override
    public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
        // A new view on each call, because one view cannot sit in two layouts.
        return new ClassicsHeader(context);
    }
}
