/*
 * Opens the about page through the 我的 entry guanyuwomen and checks the shown version. It then
 * checks that each of its two rows starts WebviewHbActivity with its own title extra.
 */
package com.pro.huiben.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pro.huiben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutOurActivityTest {

    @Test
    public void showsVersionAndOpensAgreementAndPrivacyPages() {
        AboutOurActivity about = MineEntries.open(R.id.guanyuwomen, AboutOurActivity.class);
        assertEquals("V1.0.0", about.tv_version.getText().toString());
        about.findViewById(R.id.yhxy_layout).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(WebviewHbActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        // Running the main looper between the two clicks lets the first click's queued work
        // finish, so the second row's click is handled on its own.
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.yssm_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("隐私声明", shadowOf(about).getNextStartedActivity().getStringExtra("title"));
    }
}
