/*
 * Exercises the SMS login screen. logIn fills in the phone, requests a code and waits for the
 * countdown, then types the code the server issued, ticks the agreement and submits. It waits
 * until a user key is stored. The other tests check the refusals for a non-mobile number, a
 * missing tick and an empty code by their toasts. They also check that the WeChat row stays hidden
 * and that its button signs nobody in. click idles the main looper after each tap so the next
 * assertion sees the result.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Asks for a code, types it, ticks the agreement and logs in, as a user does on the login screen. */
    public static void logIn(LoginActivity login, String phone) {
        ((TextView) login.findViewById(R.id.phone_input)).setText(phone);
        login.findViewById(R.id.get_code).performClick();
        // The code button becomes unclickable once the request is accepted and the countdown
        // starts; its first shown value is 59秒.
        waitUntil(() -> !login.findViewById(R.id.get_code).isClickable());
        assertEquals("59秒", ((TextView) login.findViewById(R.id.get_code)).getText().toString());
        ((TextView) login.findViewById(R.id.validation_code)).setText(SERVER.codeFor(phone));
        // gouxuan_click toggles the agreement tick; on a new screen one tap ticks it.
        login.findViewById(R.id.gouxuan_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.yij_login).performClick();
        // Login counts as done once SPHelper holds a non-empty key.
        waitUntil(() -> !SPHelper.getUserKey().isEmpty());
    }

    @Test
    public void logsInWithSmsCodeAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = "13800000001";
        logIn(login, phone);
        assertEquals(phone, SPHelper.getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesWithoutAgreementANonMobileNumberAndAnEmptyCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_input)).setText("12800000002");
        // The number is refused before any request is sent; the codeFor check at the end proves
        // that no code was issued for it.
        click(login, R.id.get_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The toasts show the order of login checks: agreement first, then the phone number, then
        // the code.
        click(login, R.id.yij_login);
        assertEquals("请阅读并同意《用户协议》《隐私声明》", ShadowToast.getTextOfLatestToast());
        click(login, R.id.gouxuan_click);
        click(login, R.id.yij_login);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.phone_input)).setText("13800000002");
        click(login, R.id.yij_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(SERVER.codeFor("12800000002"));
        assertTrue(SPHelper.getUserKey().isEmpty());
    }

    /** The WeChat row is hidden in both modes; its button asks the WeChat SDK, which refuses here (no WeChat app). */
    @Test
    public void weChatRowStaysHiddenAndItsButtonSignsNobodyIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View weChatRow = login.findViewById(R.id.sanfangLogin);
        assertEquals(View.GONE, weChatRow.getVisibility());
        // gokuaijie and use_other_zhanghao switch the screen between its two modes; the row must
        // stay GONE in each.
        click(login, R.id.gokuaijie);
        assertEquals(View.GONE, weChatRow.getVisibility());
        click(login, R.id.use_other_zhanghao);
        assertEquals(View.GONE, weChatRow.getVisibility());
        click(login, R.id.wechat_go);
        // The refusal only shows up in the WeChat SDK's log, so the test reads Robolectric's
        // captured logs for that tag.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertTrue(SPHelper.getUserKey().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /**
     * Each tap is followed by idling the main looper, so work and toasts queued by the tap are
     * done before the caller asserts.
     */
    private static void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
