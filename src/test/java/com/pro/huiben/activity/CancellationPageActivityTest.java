/*
 * Covers account deletion from the user centre. The test signs in, opens the deletion page from
 * MainActivity, and checks that confirming is refused until the notice is ticked. It then confirms
 * and waits for the page to finish. After that the stored key must be empty, the server must
 * answer the old key with 10003, and the user centre must show the signed-out name.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.Fragment.UserCenterFragmentTest.info;
import static com.pro.huiben.Fragment.UserCenterFragmentTest.text;
import static com.pro.huiben.Fragment.UserCenterFragmentTest.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CancellationPageActivityTest {

    @Test
    public void deletesTheAccountOnlyAfterTheTickAndLeavesTheUserCentreLoggedOut() throws Exception {
        // The key is kept now because the stored one is cleared by the deletion, and the server
        // check near the end needs the old value.
        String key = signIn("13800000041").getData().getUserkey();
        // try-with-resources closes the main activity's controller at the end, even when an
        // assertion fails.
        try (ActivityController<MainActivity> controller = userCentre()) {
            MainActivity main = controller.get();
            main.findViewById(R.id.zhuxiao).performClick();
            CancellationPageActivity page = Robolectric.buildActivity(CancellationPageActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            page.findViewById(R.id.zx_ok).performClick();
            assertEquals("请先勾选注意事项", ShadowToast.getTextOfLatestToast());
            // Idling between the taps lets each one, tick and then confirm, be handled before the
            // next.
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.gouxuan_click).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.zx_ok).performClick();
            waitUntil(page::isFinishing);
            assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
            assertTrue(SPHelper.getUserKey().isEmpty());
            // The server, asked about the old key, must answer 10003, which shows the account is
            // gone on the server and not only on the device.
            assertEquals("10003", info(key, null));
            // Lets main process the sign-out before its name field is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请登录", text(main, R.id.name_login));
        }
    }
}
