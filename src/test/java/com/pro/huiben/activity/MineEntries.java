/*
 * Helper for screens reached from the 我的 tab. After the two taps it builds the target screen from
 * the exact intent MainActivity started, so that intent's extras reach the screen, and returns
 * that screen set up to resumed.
 */
package com.pro.huiben.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pro.huiben.R;

import org.robolectric.Robolectric;

/**
 * Test support: opens 我的 in MainActivity, taps one of its entries and opens the screen that it starts. It idles after
 * each tap, so that butterknife takes the next tap.
 */
final class MineEntries {

    private MineEntries() {
    }

    static <T extends Activity> T open(int entry, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvWoDe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return screen.cast(Robolectric.buildActivity(screen, intent).setup().get());
    }
}
