/*
 * Checks the app's reaction to a 10003 reply for a stale key. After a second login on the server,
 * a request from the book detail makes the app clear the stored user. It then finishes both the
 * detail and MainActivity and opens LoginActivity.
 */
package com.pro.huiben.HttpModel;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pro.huiben.R;
import com.pro.huiben.activity.HbDetailsActivity;
import com.pro.huiben.activity.HbDetailsActivityTest;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    /** The same phone signs in elsewhere: the server answers the stored key with 10003, 我的 never opened. */
    @Test
    public void code10003ClearsTheUserAndOpensLogin() throws Exception {
        String phone = "13800000051";
        signIn(phone);
        // These raw posts log in again without touching SPHelper, so the server moves on to a new
        // key while the app keeps the old one.
        post("/phone/get_code", "phone=" + phone);
        post("/account/login", "phone=" + phone + "&code=" + SERVER.codeFor(phone));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HbDetailsActivity detail = HbDetailsActivityTest.open("HB0009");
        // Tapping 收藏 sends a request with the stale key, and the server answers it with 10003.
        detail.findViewById(R.id.shouchang_layout).performClick();
        // MainActivity never made the request, so its finishing shows the 10003 handling reaches
        // every open screen, not just the caller.
        waitUntil(main::isFinishing);
        assertTrue(detail.isFinishing());
        assertTrue(SPHelper.getUserKey().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
