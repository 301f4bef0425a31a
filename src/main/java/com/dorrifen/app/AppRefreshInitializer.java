package com.dorrifen.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

/**
 * Settings of every SmartRefreshLayout: once there is no more data, the footer follows the content.
 */
public final class AppRefreshInitializer implements DefaultRefreshInitializer {

    public static final AppRefreshInitializer INSTANCE = new AppRefreshInitializer();

    @Override
    public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
        layout.setEnableFooterFollowWhenNoMoreData(true);
    }
}
