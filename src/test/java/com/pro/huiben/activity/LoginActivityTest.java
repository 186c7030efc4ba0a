package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInWithSmsCodeAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = "13800000001";
        ((TextView) login.findViewById(R.id.phone_input)).setText(phone);
        login.findViewById(R.id.get_code).performClick();
        waitUntil(() -> SERVER.codeFor(phone) != null);
        ((TextView) login.findViewById(R.id.validation_code)).setText(SERVER.codeFor(phone));
        login.findViewById(R.id.gouxuan_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.yij_login).performClick();
        waitUntil(() -> !SPHelper.getUserKey().isEmpty());
        assertEquals(phone, SPHelper.getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
