/*
 * Covers the search page reached from two home entries. With the empty tag from sousuo, a keyword
 * narrows the list and an empty keyword brings back the full paged list. Only non-empty keywords
 * enter the history flow, which a new page shows again and which re-runs the search on tap.
 * english_click opens the page preloaded with English books only, and its searches stay within
 * them. open() waits for the first list, so a later search is not merged into it.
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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchPageActivityTest {

    /** Types the keyword and presses Enter in the search box. */
    private static RecyclerView search(SearchPageActivity page, String keyword) {
        // Only the key-down half of Enter is sent, so the page must start the search on key-down;
        // callers wait on the returned reccycle_lg.
        page.input_phone.setText(keyword);
        page.input_phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return page.findViewById(R.id.reccycle_lg);
    }

    /** Opens the search page and waits for its first list (a search sent before it would be appended to it). */
    private static SearchPageActivity open(Intent intent) {
        SearchPageActivity page = Robolectric.buildActivity(SearchPageActivity.class, intent).setup().get();
        waitUntil(() -> !names(page.findViewById(R.id.reccycle_lg)).isEmpty());
        return page;
    }

    @Test
    public void findsAKeywordKeepsItInTheHistoryAndKeepsNoEmptyOne() throws Exception {
        MainActivity main = openHome("13800000611");
        main.findViewById(R.id.sousuo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("", intent.getStringExtra("tag"));
        SearchPageActivity page = open(intent);
        RecyclerView results = search(page, "小熊");
        // 小熊 matches one book; the empty search that follows restores the full first page of 20.
        waitUntil(() -> names(results).equals(asList("小熊不生气")));
        search(page, "");
        waitUntil(() -> names(results).size() == 20);
        SERVER.failNext("/hb/get_lists"); // a failed pull-up can be tried again
        pullUp(page.refreshLayout);
        waitForRest(page.refreshLayout);
        pullUp(page.refreshLayout);
        waitUntil(() -> names(results).size() == 40);
        // After the searches for 小熊 and for an empty keyword, the history holds one entry: the
        // empty keyword was not kept.
        assertEquals(1, page.flow.getChildCount());

        // A new page built from the same intent shows the history kept by the first page; tapping
        // that entry searches 小熊 again.
        SearchPageActivity again = open(intent);
        TextView kept = (TextView) again.flow.getChildAt(0);
        assertEquals("小熊", kept.getText().toString());
        kept.performClick();
        waitUntil(() -> names(again.findViewById(R.id.reccycle_lg)).equals(asList("小熊不生气")));
    }

    @Test
    public void englishEntryFindsOnlyEnglishBooks() throws Exception {
        MainActivity main = openHome("13800000612");
        main.findViewById(R.id.english_click).performClick();
        SearchPageActivity page = open(shadowOf(main).getNextStartedActivity());
        RecyclerView results = page.findViewById(R.id.reccycle_lg);
        // No wait is needed here: open() already waited for the first list, which for this entry
        // is the seven English books.
        assertEquals(asList("Hello Colors", "My Little Cat", "Counting Apples", "The Big Red Bus",
                "Rainy Day Fun", "Where Is Duck?", "Shapes Around Me"), names(results));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> pageAdapter = list.getAdapter();
        search(page, "火箭");
        // 火箭 matches none of the English books and Cat matches only My Little Cat, so results stay
        // within the English set.
        waitUntil(() -> names(results).isEmpty());
        search(page, "Cat");
        waitUntil(() -> names(results).equals(asList("My Little Cat")));
        assertSame(pageAdapter, list.getAdapter()); // the results stay in their grid, under the page's header
    }
}
