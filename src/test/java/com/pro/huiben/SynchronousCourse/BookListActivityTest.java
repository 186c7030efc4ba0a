/*
 * Tests the video book list against the test server. A signed-in user opens it from the main
 * screen and pages to the end, comes back after buying the first book, and then filters the list
 * twice through the screening popup. Every step that depends on a server reply goes through
 * waitUntil. The adapter is read with names, so each check compares the whole list in order.
 */
package com.pro.huiben.SynchronousCourse;

import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.buy;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.readFolder;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.BookVideo.VideoStartActivity;
import com.pro.huiben.SynchronousCourse.adapter.BookAdapter;
import com.pro.huiben.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookListActivityTest {

    /**
     * Reads item names from position 0 until getItem returns null, so it depends on the adapter
     * answering null past its last item rather than throwing.
     */
    private static List<String> names(BookAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    @Test
    public void listsVideoBooksPagesAndFiltersBySubjectAndGrade() throws Exception {
        signIn("13900090001");
        // Empties the read folder and grants storage access before any screen is built, so no
        // books unpacked by an earlier test carry over.
        readFolder();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvShiPin).performClick();
        // The click on the main screen only records an intent; the list is built from it, so it
        // gets exactly the extras MainActivity put there.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<BookListActivity> controller = Robolectric.buildActivity(BookListActivity.class, intent).setup();
        BookListActivity list = controller.get();
        RecyclerView grid = list.findViewById(R.id.view_main);
        BookAdapter adapter = (BookAdapter) grid.getAdapter();
        waitUntil(() -> adapter.getItem(0) != null);
        assertEquals("同步视频", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("小学语文一年级上册", "小学语文二年级上册"), names(adapter));

        // the next page is empty: paging ends
        SmartRefreshLayout refresh = list.findViewById(R.id.sr_book);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // A second load-more is refused once the empty page has ended paging, and the list still
        // holds its two books.
        assertFalse(refresh.autoLoadMore());
        assertEquals(2, names(adapter).size());

        // the first book's video page, where the user buys it: back on the list, the list is page 1 again, bought
        row(grid, 0).performClick();
        assertEquals(VideoStartActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        buy("101");
        // Cycling through pause, stop, restart and resume stands for returning from the video
        // page; the list must then show page 1 again with the paid flag set.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> "1".equals(adapter.getItem(0).getIs_buy()));
        assertEquals(List.of("小学语文一年级上册", "小学语文二年级上册"), names(adapter));

        // filter: grade 二年级 (attr) in the default subject
        waitUntil(() -> { list.findViewById(R.id.tv_screen).performClick(); return ShadowDialog.getLatestDialog() != null; });
        // The retry loop above clicks until some dialog exists, so this is the popup those clicks
        // opened.
        Dialog popup = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grade = popup.findViewById(R.id.gv_grade);
        // The looper was idled first so the grid's cells exist; cell 1 is the second grade
        // offered.
        grade.getChildAt(1).findViewById(R.id.tv_attr_item).performClick();
        popup.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> names(adapter).equals(List.of("小学语文二年级上册")));

        // again: subject 小学英语 (category_id 3), grade cleared
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tv_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView subject = ShadowDialog.getLatestDialog().findViewById(R.id.gv_subject);
        // Selects the third subject cell by position, passing the child view as well so the item
        // listener receives it.
        subject.performItemClick(subject.getChildAt(2), 2, 2);
        // Clicks grade cell 1 through the grid kept from the first popup, so this step relies on
        // the screen showing the same popup instance again.
        grade.getChildAt(1).findViewById(R.id.tv_attr_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> names(adapter).equals(List.of("小学英语三年级上册")));
        assertEquals("小学英语", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());

        // the new list pages again: its next page, empty, ends paging
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The closing toast has the same text as before, so only a rise in the toast count shows
        // that a new one appeared.
        int toasts = ShadowToast.shownToastCount();
        // Unlike the earlier call, autoLoadMore returns true here because filtering started a new
        // list whose paging has not ended.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }
}
