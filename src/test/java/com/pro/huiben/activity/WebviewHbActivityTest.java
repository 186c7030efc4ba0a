package com.pro.huiben.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pro.huiben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewHbActivityTest {

    @Test
    public void showsTitleLoadsUrlAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewHbActivity.class)
                .putExtra("title", "用户协议").putExtra("url", "https://app.example/index/index/hb_yhxy");
        WebviewHbActivity page = Robolectric.buildActivity(WebviewHbActivity.class, intent).setup().get();
        assertEquals("用户协议", page.headText.getText().toString());
        WebView web = (WebView) page.web_layout.getChildAt(0);
        assertEquals("https://app.example/index/index/hb_yhxy", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.returnBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
