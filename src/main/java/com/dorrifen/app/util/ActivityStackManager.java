package com.dorrifen.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's activity stack, kept from the activity lifecycle callbacks: every live activity by
 * tag, and the tag of the one resumed last.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public Application application;
    public final Map<String, Activity> activities = new LinkedHashMap<>();
    public String currentTag;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public static String getTag(Activity activity) {
        return activity.getClass().getName() + Integer.toHexString(activity.hashCode());
    }

    /**
     * Run once the task was moved to the back: every activity but the current one is finished, so
     * the app is resumed later on the screen that was left, which keeps its state.
     */
    public void resume() {
        for (Map.Entry<String, Activity> entry : new ArrayList<>(activities.entrySet())) {
            if (!entry.getKey().equals(currentTag) && !entry.getValue().isFinishing()) {
                entry.getValue().finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        currentTag = getTag(activity);
        activities.put(currentTag, activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentTag = getTag(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        String tag = getTag(activity);
        activities.remove(tag);
        if (tag.equals(currentTag)) {
            currentTag = null;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
