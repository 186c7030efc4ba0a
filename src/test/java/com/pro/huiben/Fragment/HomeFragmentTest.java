package com.pro.huiben.Fragment;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pro.huiben.R;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.view.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static MainActivity startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_list);
        waitUntil(() -> tabs.getTabCount() > 0);
        return main;
    }

    private static List<Dialog> updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BaseDialog).collect(Collectors.toList());
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsTheApkSameVersionShowsNothing() throws Exception {
        startHome();
        try {
            SERVER.offerVersion("1.1.0", "2");
            startHome();
            waitUntil(() -> !updateDialogs().isEmpty());
        } finally {
            SERVER.offerVersion(null, null);
        }
        assertEquals(1, updateDialogs().size());
        Dialog offer = updateDialogs().get(0);
        assertEquals("2", ((TextView) offer.findViewById(R.id.tv_msg)).getText().toString());
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        Dialog progress = updateDialogs().get(1);
        waitUntil(() -> !progress.isShowing());
        assertEquals("下载进度：100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        File apk = new File(offer.getContext().getCacheDir(), "versionchecklib/huiben.apk");
        assertEquals(Files.size(new File("stubs/server/data/files/apk/huiben.apk").toPath()), apk.length());
        assertFalse(offer.isShowing());
    }
}
