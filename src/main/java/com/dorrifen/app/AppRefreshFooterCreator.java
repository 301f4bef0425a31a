/*
 * Default footer factory for SmartRefreshLayout: each layout that asks gets a new ClassicsFooter
 * built from its context.
 */
package com.dorrifen.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

/**
 * Every SmartRefreshLayout's default footer: the classic one.
 */
public final class AppRefreshFooterCreator implements DefaultRefreshFooterCreator {

    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final AppRefreshFooterCreator INSTANCE = new AppRefreshFooterCreator();

    @NonNull
    @Override
    public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
        // A new view on each call, because one view cannot sit in two layouts.
        return new ClassicsFooter(context);
    }
}
