/*
 * Callback for the start of the g.h.a.a framework; it only logs the package name of the
 * application it started for.
 */
package com.dorrifen.app;

import android.app.Application;

import com.base.https.Logger;

import g.h.a.a.b;
import g.h.a.a.c;

/**
 * Told when the framework of g.h.a.a has started.
 */
public final class InitCallback implements c.Callback {

    /**
     * Holds no state, so one shared instance can be registered.
     */
    public static final InitCallback INSTANCE = new InitCallback();

    @Override
    public void onInit(Application application, b config) {
        Logger.d("framework started for " + application.getPackageName());
    }
}
