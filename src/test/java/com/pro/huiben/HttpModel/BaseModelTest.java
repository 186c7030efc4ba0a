package com.pro.huiben.HttpModel;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.Fragment.UserCenterFragmentTest.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pro.huiben.R;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    /** The same phone signs in elsewhere: the server answers the stored key with 10003. */
    @Test
    public void code10003ClearsTheUserAndOpensLogin() throws Exception {
        String phone = "13800000051";
        signIn(phone);
        post("/phone/get_code", "phone=" + phone);
        post("/account/login", "phone=" + phone + "&code=" + SERVER.codeFor(phone));
        try (ActivityController<MainActivity> controller = userCentre()) {
            MainActivity main = controller.get();
            main.findViewById(R.id.anquan).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            waitUntil(main::isFinishing);
            assertTrue(SPHelper.getUserKey().isEmpty());
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
