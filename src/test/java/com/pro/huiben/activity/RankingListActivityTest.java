package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.Fragment.HomeFragmentTest.openHome;
import static com.pro.huiben.Fragment.HomeFragmentTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.Http.Const;
import com.pro.huiben.R;
import com.pro.huiben.adapter.RankingListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    /** Runs the step with the app's server out of reach, as on a dropped network: the requests it sends fail. */
    public static void offline(Runnable step) {
        String url = Const.BASE_URL;
        Const.BASE_URL = "http://127.0.0.1:1";
        try {
            step.run();
        } finally {
            Const.BASE_URL = url;
        }
    }

    /** Runs the main looper, clock included, until the refresh layout is at rest (its header or footer finished). */
    public static void waitForRest(RefreshLayout refresh) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void listsBooksByClickCountAndPagesOnPullUp() throws Exception {
        MainActivity main = openHome("13800000631");
        main.findViewById(R.id.phb_click).performClick();
        RankingListActivity page = Robolectric.buildActivity(RankingListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.reccycle_lg);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        offline(() -> pullUp(page.refreshLayout));
        waitForRest(page.refreshLayout);
        pullUp(page.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 40);
        RankingListAdapter ranking = (RankingListAdapter) list.getAdapter();
        assertEquals("小熊不生气", ranking.getItem(0).getBookName());
        for (int i = 1; i < 40; i++) {
            assertTrue(Integer.parseInt(ranking.getItem(i - 1).getClick()) >= Integer.parseInt(ranking.getItem(i).getClick()));
        }
    }
}
