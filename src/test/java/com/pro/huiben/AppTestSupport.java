package com.pro.huiben;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pro.huiben.server.StubServer;

import java.util.function.BooleanSupplier;

/**
 * Test support: the stub server, started once per JVM on 127.0.0.1, and a wait for network answers.
 */
public final class AppTestSupport {

    /** Started on first use; it sets App's base-URL setting and the reader SDK's server setting. */
    public static final StubServer SERVER = StubServer.start();

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
