/*
 * Covers the 我的 tab. It shows a logged-out state, then fills in the user and VIP date from
 * /account/info after login. It also covers logout with a confirm dialog and changing the avatar
 * through the image picker. userCentre returns the controller so each test closes it with
 * try-with-resources, which destroys the activity. info queries the server directly, so the tests
 * can check the server's view of the key or stored image.
 */
package com.pro.huiben.Fragment;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pro.huiben.R;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.activity.LoginActivityTest;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.utils.SPHelper;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /** MainActivity with its tab 我的 open; close it (it stays on EventBus until destroyed). */
    public static ActivityController<MainActivity> userCentre() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tvWoDe).performClick();
        // Idling applies the tab switch before the caller looks up views of 我的.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's /account/info answer for the key: its code, or with a field, that field of its data. */
    public static String info(String userkey, String field) throws Exception {
        com.google.gson.JsonObject answer = JsonParser.parseString(post("/account/info", "userkey=" + userkey)).getAsJsonObject();
        // Without a field, only the reply's code is returned; for a signed-out key, data is never
        // read.
        return field == null ? answer.get("code").getAsString() : answer.getAsJsonObject("data").get(field).getAsString();
    }

    @Test
    public void offersLoginLoggedOutAndShowsTheUserFromAccountInfoAfterLogin() throws Exception {
        String phone = "13800000031";
        String key = signIn(phone).getData().getUserkey();
        // A type 3 order for product 1, marked paid, gives the account a VIP end date for 我的 to
        // show after login.
        String order = JsonParser.parseString(post("/order/add", "userkey=" + key + "&type=3&products=[{\"id\":\"1\"}]"))
                .getAsJsonObject().getAsJsonObject("data").get("order_no").getAsString();
        SERVER.markPaid(order);
        // Clearing the stored user makes the tab open logged out, while the server still knows the
        // account.
        SPHelper.clearUserInfo();
        try (ActivityController<MainActivity> controller = userCentre()) {
            MainActivity main = controller.get();
            assertEquals("请登录", text(main, R.id.name_login));
            assertEquals(View.VISIBLE, main.findViewById(R.id.kaitonghuiyuan).getVisibility());
            main.findViewById(R.id.anquan).performClick();
            assertEquals("您还未登录,请先登录", ShadowToast.getTextOfLatestToast());
            SPHelper.setBooleanData("isGiveQx", true); // the first tap's one-time permission prompt is behind
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.login_layout).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

            LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class, next).setup().get(), phone);
            // vip_date becoming visible shows that the /account/info answer has been applied to
            // the tab.
            waitUntil(() -> main.findViewById(R.id.vip_date).getVisibility() == View.VISIBLE);
            assertEquals(phone, text(main, R.id.name_login));
            assertEquals(View.GONE, main.findViewById(R.id.kaitonghuiyuan).getVisibility());
            // The VIP text starts with 至 followed by the end date, which the paid order supplied.
            assertTrue(text(main, R.id.vip_text).startsWith("至"));
        }
    }

    @Test
    public void logsOutAfterConfirmAndOpensLogin() throws Exception {
        String key = signIn("13800000032").getData().getUserkey();
        try (ActivityController<MainActivity> controller = userCentre()) {
            MainActivity main = controller.get();
            main.findViewById(R.id.anquan).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // An empty stored key marks the logout as finished.
            waitUntil(() -> SPHelper.getUserKey().isEmpty());
            assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
            // 10003 for the old key shows the server also ended the session, not just the app.
            assertEquals("10003", info(key, null));
        }
    }

    @Test
    public void changesTheAvatarToThePickedImage() throws Exception {
        signIn("13800000033");
        try (ActivityController<MainActivity> controller = userCentre()) {
            MainActivity main = controller.get();
            File pictures = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
                // A real PNG in the app's pictures folder gives the picker an image to list.
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // With a user stored, tapping the login area opens the image picker instead of
            // LoginActivity.
            main.findViewById(R.id.login_layout).performClick();
            Intent pick = shadowOf(main).getNextStartedActivity();
            ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, pick).setup().get();
            // The picker's first content child is its page layout, and child 1 of that page is
            // taken to be the image grid.
            ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            ((GridView) page.getChildAt(1)).performItemClick(null, 1, 1); // tile 0 is the camera
            // The picker's result is handed back to MainActivity, as the system would do when the
            // picker closes.
            shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // The image path changing to the server's uploads folder shows the upload finished and
            // was stored.
            waitUntil(() -> SPHelper.getImage().contains("/files/uploads/"));
            // The server's account data holds the same image path the app stored.
            assertEquals(SPHelper.getImage(), info(SPHelper.getUserKey(), "image"));
        }
    }
}
