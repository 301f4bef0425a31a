package com.dorrifen.app.util;

import android.content.res.Resources;

public final class DeviceUtils {

    /** The screen density (px per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
}
