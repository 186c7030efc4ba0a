/*
 * onCreate does both resets and starts the server before calling super.onCreate, because App's
 * start-up is what reads the settings. setStatic is the reflective writer both resets use.
 */
package com.pro.huiben;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The application under Robolectric (robolectric.properties): App, with the stub server started and the settings
 * pointing at it before App's own start reads them. Each test also starts with a new default EventBus and clickable
 * butterknife views: screens left open by an earlier test in this JVM would stay subscribed to the static bus, and a
 * click whose re-enable never ran would keep the next test's first click off.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // The returned URL is discarded; only the call's side effect of starting the server and
        // setting the address is needed.
        AppTestSupport.SERVER.baseUrl();
        // With defaultInstance null, the next EventBus.getDefault() builds a new bus, so no
        // subscriber from an earlier test remains.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }

    /**
     * Writes a static field even when it is private. A field name that is not found surfaces as
     * IllegalStateException, so a renamed library field stops the test run instead of being
     * skipped silently.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
