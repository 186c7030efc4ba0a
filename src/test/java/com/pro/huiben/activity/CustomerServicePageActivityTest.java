/*
 * Checks the contact button: each click copies the service id to the clipboard. It then either
 * toasts that WeChat is missing or, once the package manager knows a WeChat launcher activity,
 * starts it and toasts the copy message. checkActivities(true) makes Robolectric resolve started
 * intents against the package manager, so WeChat counts as missing until its activity is
 * registered.
 */
package com.pro.huiben.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.pro.huiben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerServicePageActivityTest {

    @Test
    public void copiesServiceIdAndOpensWeChatOrSaysItIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        CustomerServicePageActivity page = MineEntries.open(R.id.lianxikefu, CustomerServicePageActivity.class);
        page.findViewById(R.id.gowx).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled even in the missing case, before the WeChat check.
        assertEquals("TBX-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());

        // The activity is registered with a MAIN/LAUNCHER filter so it can be found as the
        // package's launcher activity.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        // Idling between the two clicks keeps the second one from running into work left from the
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.gowx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(weChat, shadowOf(page).getNextStartedActivity().getComponent());
        assertEquals("复制成功,可添加客服！", ShadowToast.getTextOfLatestToast());
    }
}
