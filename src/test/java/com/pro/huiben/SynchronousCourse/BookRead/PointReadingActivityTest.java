/*
 * Tests the click-read page on a book copied into the read folder as an already unpacked package,
 * so no download is involved. Each test runs unzipBook, then launch, then pagesMade (open does all
 * three). launch stores the controller in a field, so a test can later pause, stop, destroy or
 * recreate that same activity. Playback runs on Robolectric's shadow media player, and every test
 * that plays something first registers media info so that sources prepare at once and each clip
 * lasts one second of looper time.
 */
package com.pro.huiben.SynchronousCourse.BookRead;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.buy;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.readFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.PurchaseDetailsActivity;
import com.pro.huiben.view.dialog.DialogHintVip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class PointReadingActivityTest {

    /**
     * The book's unpacked folder; unzipBook sets it and audio builds the expected sources from it.
     */
    private File book;
    private ActivityController<PointReadingActivity> controller;

    /** The package of textbook 103 unzipped under tbx/read/103_1, as ClickReadManager leaves it. */
    private void unzipBook(String phone) throws Exception {
        signIn(phone);
        // readFolder empties the read folder on each call, so every test starts from a fresh copy.
        book = new File(readFolder(), "103_1");
        book.getParentFile().mkdirs();
        Path from = Paths.get("stubs/server/data/files/read/103_1");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields each directory before its contents, starting with the root, and
            // Files.copy of a directory makes an empty one, so folders exist before their files
            // are copied in. The root relativizes to an empty path, which resolves to the book
            // folder itself.
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, book.toPath().resolve(from.relativize(f).toString()));
            }
        }
    }

    /** The reader opened with the extras ClickReadManager gives. */
    private PointReadingActivity launch() {
        // file_name matches the folder name that unzipBook copied to.
        controller = Robolectric.buildActivity(PointReadingActivity.class,
                new Intent().putExtra("book_id", "103").putExtra("file_name", "103_1")).setup();
        return controller.get();
    }

    /** The reader opened on the unzipped book, its pages all made. */
    private PointReadingActivity open(String phone) throws Exception {
        unzipBook(phone);
        return pagesMade(launch());
    }

    private static PointReadingActivity pagesMade(PointReadingActivity page) {
        // The page counter reading 1/4 shows that the book's data was read and the pager filled.
        waitUntil(() -> "1/4".equals(text(page, R.id.tv_page)));
        // every page kept alive by the message posted for uptime 2000 (past on a device, ahead of the test clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // allImageView holds one list of tap areas per page, four pages for this book.
        assertEquals(4, page.allImageView.size());
        return page;
    }

    private static String text(PointReadingActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private DataSource audio(String name) {
        // The DataSource the reader is expected to set for a sentence's audio file in the copied
        // book.
        return DataSource.toDataSource(book.getPath() + "/audio/" + name + ".wav");
    }

    @Test
    public void listsLessonsPagesAndPlaysATappedArea() throws Exception {
        // Counts the server's recorded clicks for this pair before opening, so the later wait
        // checks that opening added exactly one.
        int clicks = SERVER.clicks("2", "5001");
        PointReadingActivity page = open("13900100003");
        ListView lessons = page.findViewById(R.id.lv_topic);
        assertEquals(3, lessons.getAdapter().getCount());
        View third = lessons.getAdapter().getView(2, null, lessons);
        assertEquals("第3课 口耳目", ((TextView) third.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("第4页", ((TextView) third.findViewById(R.id.tv_course_first_page)).getText().toString());
        waitUntil(() -> SERVER.clicks("2", "5001") == clicks + 1);

        ViewPager pager = page.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Setting the pager's item updates the counter at once, without idling.
        assertEquals("2/4", text(page, R.id.tv_page));
        pager.setCurrentItem(0);

        // the first area of page 1: zuobiao 30,40,270,120 on a 300x420 image, scaled to the screen's width (320)
        View area = page.allImageView.get(0).get(0);
        // The expected box comes from scaling the corners by 320/300 and dropping fractions: left
        // 30→32, top 40→42.67→42, right 270→288 giving width 256, bottom 120→128 giving height 86.
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) area.getLayoutParams();
        assertEquals(32, box.leftMargin);
        assertEquals(42, box.topMargin);
        assertEquals(256, box.width);
        assertEquals(86, box.height);

        // Duration 1000 ms and no preparation delay; without registered info, the shadow player
        // rejects a source it does not know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        area.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(book.getPath() + "/audio/1.wav"), shadowOf(page.mediaPlayer).getDataSource());
        assertEquals(View.VISIBLE, page.tv_translation_content.getVisibility());
        assertEquals("Sky, earth and people.", page.tv_translation_content.getText().toString());
    }

    @Test
    public void withoutPurchaseOnlyTheFirstTwoLessonsOpen() throws Exception {
        PointReadingActivity page = open("13900100004");
        ListView lessons = page.findViewById(R.id.lv_topic);
        // Lesson 2 at position 1 is still free and jumps to page 3 without a VIP dialog.
        lessons.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/4", text(page, R.id.tv_page));
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogHintVip);
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(3); // the first page after the two lessons
        // Paging onto page 4 without a purchase is what raises this gate dialog.
        Dialog pageGate = ShadowDialog.getLatestDialog();
        assertTrue(pageGate instanceof DialogHintVip);
        pageGate.dismiss();

        lessons.performItemClick(null, 2, 2);
        Dialog vip = ShadowDialog.getLatestDialog();
        // A second, distinct dialog shows that the lesson click raises its own gate instead of
        // reusing the dismissed one.
        assertNotSame(pageGate, vip);
        assertTrue(vip instanceof DialogHintVip);
        vip.findViewById(R.id.tv_left).performClick();
        Intent purchase = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseDetailsActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("103", purchase.getStringExtra("bookId"));
        // Choosing to buy opens the purchase page with the book id and closes the reader.
        assertTrue(page.isFinishing());
    }

    @Test
    public void playsFromALaterPageAgainAfterAStopAndClosesWithThePlayerStopped() throws Exception {
        PointReadingActivity page = open("13900100005");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(2);
        View play = page.findViewById(R.id.tv_play);
        // Play starts from the current page, so after moving to page 3 the first sound is audio 3.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.mediaPlayer.isPlaying());
        assertEquals(audio("3"), shadowOf(page.mediaPlayer).getDataSource());
        play.performClick(); // stop
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.mediaPlayer.isPlaying());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Playing again after a stop starts from the same sentence on the same page.
        assertTrue(page.mediaPlayer.isPlaying());
        assertEquals(audio("3"), shadowOf(page.mediaPlayer).getDataSource());

        // stopped again, then closed: a device's player throws on a stop() while it is reset
        play.performClick();
        // With ASSERT, any call the player's current state does not allow fails the test, so the
        // destroy below checks that closing makes no such call.
        shadowOf(page.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
    }

    @Test
    public void aLessonFromTheCatalogPlaysFromItsFirstSentence() throws Exception {
        unzipBook("13900100009");
        // The order is paid before launch, so the reader starts knowing the book is bought and
        // lesson 3 opens without a gate.
        buy("103");
        PointReadingActivity page = pagesMade(launch());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        page.allImageView.get(0).get(1).performClick(); // the second sentence of page 1
        shadowOf(Looper.getMainLooper()).idle();
        View play = page.findViewById(R.id.tv_play);
        play.performClick(); // stop
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) page.findViewById(R.id.lv_topic)).performItemClick(null, 2, 2); // lesson 3: page 4, one sentence
        // After lesson 3 is chosen from the catalog, play must start from that lesson's sentence,
        // audio 5, not from the second sentence tapped earlier.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.mediaPlayer.isPlaying());
        assertEquals(audio("5"), shadowOf(page.mediaPlayer).getDataSource());
        controller.pause().stop().destroy();
    }

    @Test
    public void abRepeatGoesBackToAAfterABOnTheFirstSentenceOfALaterPage() throws Exception {
        PointReadingActivity page = open("13900100006");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Turns on A-B repeat; the next two taps set its two ends.
        page.findViewById(R.id.tv_repetition_fd_ab).performClick();
        page.allImageView.get(0).get(0).performClick(); // A: the first sentence of page 1
        page.allImageView.get(2).get(0).performClick(); // B: the first sentence of page 3 (page 2 has none)
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_play).performClick();
        // Expected sources in order: A, the sentence between, B, then back to A and onward again.
        for (String sentence : new String[]{"1", "2", "3", "1", "2"}) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(audio(sentence), shadowOf(page.mediaPlayer).getDataSource());
            // One second of looper time passes the one-second clip, so its completion moves
            // playback to the next sentence.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void aRecreatedReaderShowsItsPagesAgain() throws Exception {
        open("13900100007");
        // Recreate destroys the activity and rebuilds it; the pages must be made again, with two
        // areas on the first page and one on the last.
        PointReadingActivity page = controller.recreate().get();
        waitUntil(() -> "1/4".equals(text(page, R.id.tv_page)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, page.allImageView.size());
        assertEquals(2, page.allImageView.get(0).size());
        assertEquals(1, page.allImageView.get(3).size());
    }

    @Test
    public void aBookWithoutItsDataFileSaysSo() throws Exception {
        unzipBook("13900100008");
        // Removing the package's data file leaves the folder in place, so the reader finds the
        // book but cannot read its pages.
        assertTrue(new File(book, "data.json").delete());
        launch();
        waitUntil(() -> "书本资源存在异常异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
