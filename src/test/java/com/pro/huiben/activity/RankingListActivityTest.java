/*
 * Opens the ranking screen from home's phb_click with the intent MainActivity fired, then checks
 * paging and order. The first page holds 20 books. A failed pull-up still allows a retry, which
 * brings the list to 40. The first book is 小熊不生气.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.Fragment.HomeFragmentTest.openHome;
import static com.pro.huiben.Fragment.HomeFragmentTest.pullUp;
import static com.pro.huiben.Fragment.HomeFragmentTest.waitForRest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;
import com.pro.huiben.adapter.RankingListAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    @Test
    public void listsBooksByClickCountAndPagesOnPullUp() throws Exception {
        MainActivity main = openHome("13800000631");
        main.findViewById(R.id.phb_click).performClick();
        RankingListActivity page = Robolectric.buildActivity(RankingListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.reccycle_lg);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Only the next get_lists call fails; the second pull-up is made after refreshLayout
        // settles and must still load page two.
        SERVER.failNext("/hb/get_lists");
        pullUp(page.refreshLayout);
        waitForRest(page.refreshLayout);
        pullUp(page.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 40);
        RankingListAdapter ranking = (RankingListAdapter) list.getAdapter();
        assertEquals("小熊不生气", ranking.getItem(0).getBookName());
        // getClick() is text, so the counts are parsed. No pair of neighbours may rise: 120 then
        // 95 passes, 95 then 95 passes, 95 then 120 fails.
        for (int i = 1; i < 40; i++) {
            assertTrue(Integer.parseInt(ranking.getItem(i - 1).getClick()) >= Integer.parseInt(ranking.getItem(i).getClick()));
        }
    }
}
