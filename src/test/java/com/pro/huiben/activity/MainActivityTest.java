/*
 * Drives MainActivity under Robolectric through three areas: the privacy popup shown at start, the
 * remote config that shows or hides the tvShiPin and tvDianDu entries, and fragment restoration
 * after recreation. Each test builds fresh activities with start(). privacyPopup() finds the popup
 * as the newest showing dialog that has tvConfirm, so after another start() it reaches the newer
 * popup. Consent is read back through SPHelper. Server settings go through the static SERVER,
 * which a test must reset when it changes it.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pro.huiben.Fragment.HomeFragment;
import com.pro.huiben.Fragment.UserCenterFragment;
import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume until it is visible, so whatever
     * MainActivity does on start, such as showing the popup, has run when this returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Gives null when the newest dialog is gone, hidden or has no tvConfirm, so
     * assertNull(privacyPopup()) means no privacy popup is up.
     */
    private static Dialog privacyPopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvConfirm) != null ? dialog : null;
    }

    /**
     * Idling runs what the tap posted to the main thread before the next step, and lets the next
     * tap be taken, as MineEntries notes.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privacyConsentStartsAnalyticsAndUmengOnceGranted() {
        MainActivity main = start();
        Dialog popup = privacyPopup();
        click(popup, R.id.tvSecret);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewHbActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私声明", page.getStringExtra("title"));
        click(popup, R.id.tvContent);
        assertEquals(WebviewHbActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // isInit is static and outlives the activity; clearing it makes the getInitStatus checks
        // below depend on this consent and permission flow alone.
        UMConfigure.isInit = false;
        click(popup, R.id.tvAgreement);
        click(popup, R.id.tvConfirm);
        assertFalse(popup.isShowing());
        assertTrue(SPHelper.getBooleanData("USER_PROTOCOL_IS_SHOW1"));
        // Consent alone stores the flag and asks for READ_PHONE_STATE; Umeng starts only once the
        // permission answer arrives.
        assertFalse(UMConfigure.getInitStatus());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Robolectric records the permission request without answering it, so the test grants the
        // permission on the shadow application and then delivers the result itself with the
        // recorded request code.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void privacyPopupComesBackUntilAgreedAndAfterAnUpgrade() {
        start();
        // Without tvAgreement, confirming only toasts and leaves the popup up, which is why
        // privacyPopup() still finds it for tvClose.
        click(privacyPopup(), R.id.tvConfirm);
        assertEquals("请阅读并同意《隐私条款》", ShadowToast.getTextOfLatestToast());
        click(privacyPopup(), R.id.tvClose);
        assertFalse(SPHelper.getBooleanData("USER_PROTOCOL_IS_SHOW1"));
        start();
        click(privacyPopup(), R.id.tvAgreement);
        click(privacyPopup(), R.id.tvConfirm);
        start();
        assertNull(privacyPopup());
        Application app = RuntimeEnvironment.getApplication();
        // Raising the installed versionCode to 2 makes the stored consent stale, so the popup
        // returns on the next start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        start();
        assertNotNull(privacyPopup());
    }

    @Test
    public void configShowsEntriesAndStoresClickFree() {
        MainActivity main = start();
        // click_free is stored when the config reply is handled, so waiting for it means the
        // visibilities checked next follow that reply.
        waitUntil(() -> "0".equals(SPHelper.getClickReadFree()));
        assertEquals(View.VISIBLE, main.tvShiPin.getVisibility());
        assertEquals(View.VISIBLE, main.tvDianDu.getVisibility());
    }

    @Test
    public void configHidesEntriesInListedCitiesAndListedChannelsOfThisVersion() {
        try {
            // Conf values are JSON text, hence the inner quotes. In turn: the city 北京市 hides both
            // entries; app_version "1" with "official" in hidden_channel hides them; "other" alone
            // keeps them visible and stores click_free "1".
            SERVER.setCity("北京市");
            MainActivity inCity = start();
            waitUntil(() -> inCity.tvShiPin.getVisibility() == View.GONE && inCity.tvDianDu.getVisibility() == View.GONE);
            SERVER.setCity("");
            SERVER.setConf("app_version", "\"1\"");
            SERVER.setConf("hidden_channel", "[\"official\"]");
            MainActivity listed = start();
            waitUntil(() -> listed.tvShiPin.getVisibility() == View.GONE && listed.tvDianDu.getVisibility() == View.GONE);
            SERVER.setConf("hidden_channel", "[\"other\"]");
            SERVER.setConf("click_free", "\"1\"");
            MainActivity other = start();
            // Waiting for the stored flag means this third reply has been applied before
            // visibility is checked, so VISIBLE here is not just the state from before the reply.
            waitUntil(SPHelper::isClickReadFree);
            assertEquals(View.VISIBLE, other.tvShiPin.getVisibility());
            assertEquals(View.VISIBLE, other.tvDianDu.getVisibility());
        } finally {
            SERVER.setCity("");
            for (String key : new String[]{"app_version", "hidden_channel", "click_free"}) {
                SERVER.setConf(key, null);
            }
        }
    }

    @Test
    public void recreatedKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() builds a new activity from saved state, in which the fragment manager
        // restores the tab fragments; exactly one of each shows MainActivity does not add a second
        // copy.
        controller.recreate();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.stream().filter(f -> f instanceof HomeFragment).count());
        assertEquals(1, fragments.stream().filter(f -> f instanceof UserCenterFragment).count());
        controller.pause().stop().destroy();
    }
}
