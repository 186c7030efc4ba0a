/*
 * Checks where the splash screen goes. Each StartActivity is idled for 1100 ms of main-looper
 * time, so its delayed start must fall within that span, and then the next started activity is
 * read. Without a user key it is LoginActivity; once SPHelper holds one it is MainActivity.
 */
package com.pro.huiben.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private String nextAfterSplash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginWithoutUserKeyAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), nextAfterSplash());
        SPHelper.putUserKey("key-1");
        assertEquals(MainActivity.class.getName(), nextAfterSplash());
    }
}
