/*
 * Drives 点读 from MainActivity's entry to the textbook list, where a click on the first book (103)
 * offers either a resource download or, past the trial limit, the purchase page. The first test
 * confirms the download and checks several results: the reader is started with the book id and
 * folder name, the zip is unpacked into the read folder and then deleted, and the progress bar
 * reached its maximum. A second click then opens the book with no new dialog. The second test
 * creates three unpacked folders in advance so that the click hits the limit.
 */
package com.pro.huiben.SynchronousCourse.manager;

import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.readFolder;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.BookListActivity;
import com.pro.huiben.SynchronousCourse.BookRead.PointReadingActivity;
import com.pro.huiben.SynchronousCourse.PurchaseDetailsActivity;
import com.pro.huiben.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ClickReadManagerTest {

    /**
     * Reads the message of the hint dialog from its tv_hint_context view; both tests use it to
     * tell which offer the click produced.
     */
    private static String hint(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_hint_context)).getText().toString();
    }

    /** 点读 in MainActivity: the textbook list with "2"; the first book (103) clicked once it is there. */
    private static BookListActivity clickReadList(RecyclerView[] grid) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvDianDu).performClick();
        BookListActivity list = Robolectric.buildActivity(BookListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The grid goes back through a one-element array because the method already returns the
        // list activity, and the first test clicks the same row again later.
        grid[0] = list.findViewById(R.id.view_main);
        // Rows exist only once the adapter has data, so clicking row 0 before this wait would find
        // nothing.
        waitUntil(() -> grid[0].getAdapter().getItemCount() > 0);
        row(grid[0], 0).performClick();
        return list;
    }

    @Test
    public void downloadsUnzipsAndOpensTheBookThenOpensItStraightAway() throws Exception {
        signIn("13900100001");
        File read = readFolder();
        RecyclerView[] grid = new RecyclerView[1];
        BookListActivity list = clickReadList(grid);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("点读资源包需要下载/更新", hint(offer));
        offer.findViewById(R.id.tv_confirm).performClick();

        // Download and unpacking finish after the click returns; the reader intent appearing is
        // the first sign that both are done.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PointReadingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("103", open.getStringExtra("book_id"));
        assertEquals("103_1", open.getStringExtra("file_name"));
        // The unpacked book is a folder named like the file_name extra, holding data.json and an
        // audio folder.
        assertTrue(new File(read, "103_1/data.json").isFile());
        assertTrue(new File(read, "103_1/audio/1.wav").isFile());
        // The zip may be removed after the reader is started, so this waits instead of asserting
        // at once.
        waitUntil(() -> !new File(read, "103_1.zip").exists());
        // the download dialog showed the progress up to the whole zip
        ProgressBar progress = null;
        // Several dialogs were shown; the loop keeps the progress bar of the last shown dialog
        // that has one, which is the download dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.progress_loading) != null) progress = d.findViewById(R.id.progress_loading);
        }
        assertTrue(progress.getMax() > 0);
        assertEquals(progress.getMax(), progress.getProgress());

        // unzipped: the book opens at once
        Dialog before = ShadowDialog.getLatestDialog();
        // Runs the queued main-thread work left from the first open before the row is clicked a
        // second time.
        shadowOf(Looper.getMainLooper()).idle();
        row(grid[0], 0).performClick();
        assertEquals(PointReadingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pastTheTrialDownloadLimitOffersThePurchasePage() throws Exception {
        signIn("13900100002");
        File read = readFolder();
        // Three unpacked books already in the read folder use up the free downloads, so the click
        // on 103 gets the limit message instead of the download offer.
        for (String book : new String[]{"201_1", "202_1", "203_1"}) {
            new File(read, book).mkdirs();
        }
        RecyclerView[] grid = new RecyclerView[1];
        BookListActivity list = clickReadList(grid);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("免费下载课本已达上限", hint(offer));
        offer.findViewById(R.id.tv_confirm).performClick();
        Intent purchase = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchaseDetailsActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase page takes the clicked book's id under the extra bookId, while the reader
        // takes it under book_id.
        assertEquals("103", purchase.getStringExtra("bookId"));
        // Still three entries, so nothing was downloaded for 103.
        assertEquals(3, read.list().length);
    }
}
