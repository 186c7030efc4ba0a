/*
 * Tests the video page opened from the book list. The first episode plays at once, and a later
 * episode is locked behind the purchase page until the server holds a paid order; after that it
 * plays. The page is built from the intent the list started, so it receives the same extras the
 * list sends.
 */
package com.pro.huiben.SynchronousCourse.BookVideo;

import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.buy;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.readFolder;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.AppTestSupport;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.BookListActivity;
import com.pro.huiben.SynchronousCourse.PurchaseDetailsActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoStartActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheFirstEpisodeAndTheOthersOnlyWhenBought() throws Exception {
        signIn("13900090002");
        readFolder();
        // bookDataType "1" opens the list whose rows start the video page with a bookId, as
        // checked just below.
        BookListActivity list = Robolectric.buildActivity(BookListActivity.class,
                new Intent().putExtra("bookDataType", "1")).setup().get();
        RecyclerView grid = list.findViewById(R.id.view_main);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        row(grid, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("101", intent.getStringExtra("bookId"));

        ActivityController<VideoStartActivity> controller = Robolectric.buildActivity(VideoStartActivity.class, intent).setup();
        VideoStartActivity page = controller.get();
        StandardGSYVideoPlayer player = page.findViewById(R.id.detail_player);
        // The play URL is set only after the page has its episode list from the server, so the
        // test waits for it before checking.
        waitUntil(() -> player.getPlayUrl() != null);
        assertEquals(AppTestSupport.SERVER.root() + "/files/video/1.avi", player.getPlayUrl());
        assertEquals(StandardGSYVideoPlayer.STATE_PLAYING, player.getCurrentState());
        assertEquals("第1课 天地人", player.getTitleTextView().getText().toString());
        assertEquals("小学语文一年级上册", text(page.getWindow().getDecorView(), R.id.tv_book_title));
        assertEquals("共3集", text(page.getWindow().getDecorView(), R.id.tv_course_list));
        ListView episodes = page.findViewById(R.id.lv_curriculum_list);
        // Builds the episode row at position 1 straight from the adapter, without layout, to read
        // its formatted duration.
        assertEquals("00:02:00", text(episodes.getAdapter().getView(1, null, episodes), R.id.tv_video_time));

        // not bought: the second episode offers the purchase page
        episodes.performItemClick(null, 1, 1);
        // The locked panel shows and the player is in its idle state, not playing the second
        // episode.
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_no_member).getVisibility());
        assertEquals(StandardGSYVideoPlayer.STATE_NORMAL, player.getCurrentState());
        assertEquals("点击量  21", text(page.getWindow().getDecorView(), R.id.tv_play_count));
        page.findViewById(R.id.tv_open_member).performClick();
        Intent purchase = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseDetailsActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("101", purchase.getStringExtra("bookId"));

        // bought (the test marks the order paid), back on the page: the second episode plays
        buy("101");
        // Cycling the lifecycle stands for coming back from the purchase page.
        controller.pause().stop().restart().start().resume();
        // The click is repeated inside the wait because the page may not yet know the book is
        // bought when the first clicks arrive.
        waitUntil(() -> {
            episodes.performItemClick(null, 1, 1);
            return player.getCurrentState() == StandardGSYVideoPlayer.STATE_PLAYING;
        });
        assertEquals(AppTestSupport.SERVER.root() + "/files/video/2.avi", player.getPlayUrl());
        // The locked panel is hidden once the bought episode plays.
        assertTrue(page.findViewById(R.id.re_no_member).getVisibility() != View.VISIBLE);
    }
}
