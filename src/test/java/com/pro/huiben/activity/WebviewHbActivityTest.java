/*
 * Taps banner pages on the home screen. A page without a link starts nothing. A page with a link
 * opens WebviewHbActivity with that page's title and URL, and the return button there finishes it.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.Fragment.HomeFragmentTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewHbActivityTest {

    @Test
    public void bannerWithALinkOpensItsPageWithTitleAndBackClosesIt() throws Exception {
        MainActivity main = openHome("13800000661");
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // ViewPager2 keeps its pages in a RecyclerView that is its first child; the page views are
        // reached through it.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The jump is made without smooth scrolling and the looper is idled, so the view holder at
        // that adapter position is laid out before it is clicked.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(1).itemView.performClick(); // 新书上架: no link
        assertNull(shadowOf(main).getNextStartedActivity());
        banner.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(2).itemView.performClick(); // 会员活动
        WebviewHbActivity web = Robolectric.buildActivity(WebviewHbActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("会员活动", web.headText.getText().toString());
        // web_layout holds the WebView as its first child; the URL is checked against the test
        // server's root.
        WebView view = (WebView) web.web_layout.getChildAt(0);
        assertEquals(SERVER.root() + "/files/html/notice.html", shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.returnBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }
}
