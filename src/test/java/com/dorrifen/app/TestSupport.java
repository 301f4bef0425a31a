package com.dorrifen.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * Test helper: the one stand-in server of the JVM, and a wait that runs the main looper.
 */
public final class TestSupport {

    private static StandInServer server;

    private TestSupport() {}

    /** Starts the stand-in server once on a free port and points the app's HTTP layer at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer().start(0);
            System.setProperty("dorrifen.server", server.baseUrl());
        }
        return server;
    }

    /** Idles the main looper every ~20 ms until cond holds; fails after ~10 s. */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
