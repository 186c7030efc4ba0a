/*
 * Tests the list of bought books reached from the main screen. Two books are paid on the server
 * before any screen is built, and the test opens each row to check where it leads.
 */
package com.pro.huiben.SynchronousCourse.BookVideo;

import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.buy;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.readFolder;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.adapter.BuyBookAdapter;
import com.pro.huiben.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchasedBookActivityTest {

    @Test
    public void listsPaidBooksAndOpensVideoOrClickRead() throws Exception {
        signIn("13900090004");
        readFolder();
        // Two orders are placed, the video book first and the click-read book second; the list
        // shows the newest first, so row 0 is the click-read book.
        buy("101");
        buy("103");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvWoDe).performClick();
        // Idled so the tab switch has shown the page whose button is clicked next.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvVideo).performClick();
        PurchasedBookActivity page = Robolectric.buildActivity(PurchasedBookActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = page.findViewById(R.id.view_main);
        BuyBookAdapter adapter = (BuyBookAdapter) grid.getAdapter();
        // Waits until both paid books have come back from the server.
        waitUntil(() -> adapter.getItemCount() == 2);
        // newest order first: the click-read book, then the video book
        assertEquals("小学语文一年级上册", ((TextView) row(grid, 1).findViewById(R.id.tv_book_name)).getText().toString());

        row(grid, 1).performClick();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoStartActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("bookId"));

        // Idled so the first row's click has finished before the second row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The click-read book's package is not in the emptied read folder, so its row asks for a
        // download instead of opening the reader.
        row(grid, 0).performClick();
        assertEquals("点读资源包需要下载/更新",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_context)).getText().toString());
    }
}
