/*
 * Tests the bookrack page as opened with no extras. It shows a 暂无数据 empty view while the user has
 * no saved books and lists them once one is added. Books are added directly through the server's
 * add_bookrack call. A new page instance is built to see the first book, and a failed pull-down
 * followed by a working one shows that the list recovers. The later-added book is listed first.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.Fragment.HomeFragmentTest.names;
import static com.pro.huiben.Fragment.HomeFragmentTest.waitForRest;
import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CollectionPageActivityTest {

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals the string; a
     * ViewGroup recurses into each child, and any other view counts as no match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop before
        // any cast is tried.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Pull-down on the refresh layout, as the user's gesture does. */
    private static void pullDown(RefreshLayout refresh) {
        refresh.autoRefresh();
        // autoRefresh only starts the refresh; moving the main looper two seconds forward lets its
        // delayed steps run up to the refresh request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listsTheBookrackOrShowsTheEmptyView() throws Exception {
        String userkey = signIn("13800000651").getData().getUserkey();
        // as 我的收藏 on the 我的 page opens it: no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionPageActivity.class);
        CollectionPageActivity empty = Robolectric.buildActivity(CollectionPageActivity.class, intent).setup().get();
        waitUntil(() -> shows(empty.findViewById(R.id.reccycle_lg), "暂无数据"));

        post("/account/add_bookrack", "userkey=" + userkey + "&book_id=3&type=3");
        // A second page is built because the first one loaded before the book was added.
        CollectionPageActivity page = Robolectric.buildActivity(CollectionPageActivity.class, intent).setup().get();
        waitUntil(() -> names(page.findViewById(R.id.reccycle_lg)).equals(asList("勇敢的小兔")));

        // Only the next hb_bookrack call fails, so the first pull-down gets the error and the
        // second one must still load.
        SERVER.failNext("/account/hb_bookrack");
        pullDown(page.refreshLayout);
        waitForRest(page.refreshLayout);
        post("/account/add_bookrack", "userkey=" + userkey + "&book_id=5&type=3");
        pullDown(page.refreshLayout);
        waitUntil(() -> names(page.findViewById(R.id.reccycle_lg)).equals(asList("不怕黑的夜晚", "勇敢的小兔")));
    }
}
