/*
 * Opens the category page from a signed-in user's home page and checks the age title. It then
 * checks paging: the first page holds 20 books, and a pull-up whose request fails must not stop
 * the next pull-up from adding the 21st. Picking the second category replaces the list with that
 * category's single book. The list helpers are shared with HomeFragmentTest.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.Fragment.HomeFragmentTest.names;
import static com.pro.huiben.Fragment.HomeFragmentTest.openHome;
import static com.pro.huiben.Fragment.HomeFragmentTest.pullUp;
import static com.pro.huiben.Fragment.HomeFragmentTest.waitForRest;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassifyPageActivityTest {

    @Test
    public void listsTheSelectedCategorysBooksForTheAgeAndPagesOnPullUp() throws Exception {
        MainActivity main = openHome("13800000621");
        main.findViewById(R.id.fenlei_click).performClick();
        ClassifyPageActivity page = Robolectric.buildActivity(ClassifyPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("绘本分类(0-3岁)", page.fenlei_age_text.getText().toString());
        RecyclerView books = page.findViewById(R.id.reccycle_lg);
        waitUntil(() -> names(books).size() == 20);
        // failNext fails only the next get_lists call, so the first pull-up gets the error and the
        // second one succeeds.
        SERVER.failNext("/hb/get_lists");
        pullUp(page.refreshLayout);
        // The failed load must end before the second pull-up starts.
        waitForRest(page.refreshLayout);
        pullUp(page.refreshLayout);
        waitUntil(() -> names(books).size() == 21);
        // Index 20 is the first book of the second page.
        assertEquals("我喜欢我自己", names(books).get(20));

        RecyclerView categories = page.left_recycler;
        // getChildAt reads rows that are already laid out, so this relies on setup having laid out
        // the category list.
        assertEquals("科普认知", ((TextView) categories.getChildAt(1).findViewById(R.id.fenlei_name)).getText().toString());
        categories.getChildAt(1).performClick();
        waitUntil(() -> names(books).equals(asList("四季的颜色")));
    }
}
