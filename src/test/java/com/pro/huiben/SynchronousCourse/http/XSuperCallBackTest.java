/*
 * Checks that a request rejected with code 10003 signs the user out. The test signs a phone in,
 * then logs the same phone in again through the server, so the key kept on the device is no longer
 * the accepted one. It then opens the purchased-books list. The list must finish itself, clear the
 * stored user key and start LoginActivity.
 */
package com.pro.huiben.SynchronousCourse.http;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pro.huiben.SynchronousCourse.BookVideo.PurchasedBookActivity;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XSuperCallBackTest {

    /** The same phone signs in elsewhere; the purchased list (opened from 我的) gets 10003 for the stored key. */
    @Test
    public void code10003ClearsTheUserAndOpensLogin() throws Exception {
        String phone = "13800000052";
        signIn(phone);
        // The code request must come first, because the login call after it sends the code the
        // server issued for this phone, read back with SERVER.codeFor.
        post("/phone/get_code", "phone=" + phone);
        post("/account/login", "phone=" + phone + "&code=" + SERVER.codeFor(phone));
        PurchasedBookActivity list = Robolectric.buildActivity(PurchasedBookActivity.class).setup().get();
        // Finishing shows that the 10003 answer was handled, and the two assertions after it only
        // hold once that has happened.
        waitUntil(list::isFinishing);
        assertTrue(SPHelper.getUserKey().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
