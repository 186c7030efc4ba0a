/*
 * Opens detail pages by tapping rows in the home page's two book lists. It checks the free book's
 * title, blurb, cover preview and 下载 button, and the paid book's 会员开通 button. For 收藏, the first
 * tap saves the book and swaps the icon, and a second tap only toasts 已经收藏. With nobody signed in,
 * the tap opens login.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.Fragment.HomeFragmentTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pro.huiben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The detail's display and 收藏 (reading from the detail is tested elsewhere). */
@RunWith(RobolectricTestRunner.class)
public class HbDetailsCollectTest {

    /** Taps the list's item on the 推荐 page (free list or recommended list) and opens the detail it starts. */
    static HbDetailsActivity openFromHome(MainActivity main, int list, int item) {
        // getChildAt counts rows already laid out, so item must be on screen; the tap goes to the
        // row's huiben_click view, not to the row.
        View row = ((androidx.recyclerview.widget.RecyclerView) main.findViewById(list)).getChildAt(item);
        row.findViewById(R.id.huiben_click).performClick();
        return Robolectric.buildActivity(HbDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheBookAndFreeOrMembersOnly() throws Exception {
        MainActivity main = openHome("13800000641");
        HbDetailsActivity free = openFromHome(main, R.id.reccycle_hengxiang, 0);
        assertEquals("小熊不生气", free.book_name.getText().toString());
        assertEquals("小熊学会了把生气说出来。", free.jianjie_txt.getText().toString());
        assertEquals(View.VISIBLE, free.yulan_fengmian.getVisibility());
        assertEquals("下载", free.btm_txt.getText().toString());
        HbDetailsActivity paid = openFromHome(main, R.id.reccycle_lg, 0);
        assertEquals("不怕黑的夜晚", paid.book_name.getText().toString());
        assertEquals("会员开通", paid.btm_txt.getText().toString());
    }

    @Test
    public void collectsOnceThenSaysAlreadyCollected() throws Exception {
        HbDetailsActivity detail = openFromHome(openHome("13800000642"), R.id.reccycle_lg, 4);
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so the icon
        // change is checked by resource id.
        assertEquals(R.drawable.shouchang, shadowOf(detail.shouc_image.getDrawable()).getCreatedFromResId());
        detail.shouchang_layout.performClick();
        // Saving waits for the server, so the icon is checked only after the success toast.
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.yijisc, shadowOf(detail.shouc_image.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        detail.shouchang_layout.performClick();
        // Asserted without waiting, so this toast comes straight from the second tap, with no
        // server reply needed.
        assertEquals("已经收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectWithoutLoginOpensLogin() throws Exception {
        // The home page is opened with a null phone, so nobody is signed in when 收藏 is tapped.
        HbDetailsActivity detail = openFromHome(openHome(null), R.id.reccycle_lg, 4);
        detail.shouchang_layout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
