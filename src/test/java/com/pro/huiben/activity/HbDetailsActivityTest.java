/*
 * Tests reading from the picture-book detail. Its helpers fetch a book by code from the server's
 * list and open the detail with it. They also click the read button and report which activity was
 * started, and open the reader to get its page counter. The tests cover the login and then
 * membership prompts for a paid book, and a free book downloading to 100% and reopening at the
 * page last read. They also cover a failed download leaving the button on 下载, so that a second try
 * works.
 */
package com.pro.huiben.activity;

import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellabook.saassdk.EllaReaderActivity;
import com.google.gson.Gson;
import com.pro.huiben.R;
import com.pro.huiben.entity.KtEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HbDetailsActivityTest {

    /** The book as the lists hand it to the detail ("detail" extra). */
    public static HbDetailsActivity open(String bookCode) throws IOException {
        return Robolectric.buildActivity(HbDetailsActivity.class, intent(bookCode)).setup().get();
    }

    public static Intent intent(String bookCode) throws IOException {
        // Asks for up to 100 books so the wanted code is on the one page fetched; an unknown code
        // fails the test with AssertionError.
        KtEntity list = new Gson().fromJson(post("/hb/get_lists", "limit=100"), KtEntity.class);
        for (KtEntity.DataBean.ListsBean book : list.getData().getLists()) {
            if (book.getBookCode().equals(bookCode)) {
                // The whole list entry is passed as the detail extra, the same object the lists
                // hand over.
                return new Intent().putExtra("detail", book);
            }
        }
        throw new AssertionError("no book " + bookCode);
    }

    /**
     * Waits until the detail starts something, then peeks instead of taking the intent, so reader
     * can still take the same intent afterwards.
     */
    public static String clickRead(Activity detail) {
        detail.findViewById(R.id.btm_yangshi).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).peekNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the reader the detail started; returns its page number ("n / total"). */
    static TextView reader(Activity detail) {
        // getNextStartedActivity takes the intent off the queue, so a later clickRead waits for a
        // new one.
        Activity reader = Robolectric.buildActivity(EllaReaderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The counter is found by position: it is the third child of the bar that holds the 上一页
        // button, so a changed bar layout breaks this lookup.
        ViewGroup bar = (ViewGroup) find(reader.getWindow().getDecorView(), "上一页").getParent();
        return (TextView) bar.getChildAt(2);
    }

    /**
     * A depth-first search that matches text containing the string rather than equal to it. It
     * returns the first TextView in child order, or null when none matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sendsToLoginThenToMembershipForPaidBook() throws IOException {
        // Signed out, the paid book leads to login; after signIn a newly opened detail for the
        // same book leads to membership.
        assertEquals(LoginActivity.class.getName(), clickRead(open("HB0003")));
        signIn("13800000701");
        assertEquals(OpenMemberActivity.class.getName(), clickRead(open("HB0003")));
    }

    @Test
    public void readsFreeBookAndOpensItAgainAtLastPage() throws IOException {
        signIn("13800000702");
        HbDetailsActivity detail = open("HB0009");
        TextView button = detail.findViewById(R.id.btm_txt);
        List<String> shown = new ArrayList<>();
        // The watcher records every text the button shows, because 100% is replaced by 立即观看 before
        // the click returns.
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        assertEquals(EllaReaderActivity.class.getName(), clickRead(detail));
        assertTrue(shown.toString(), shown.contains("100%"));
        assertEquals("立即观看", button.getText().toString());
        TextView page = reader(detail);
        // The counter is filled only after the reader has loaded the book, hence the wait.
        waitUntil(() -> page.getText().toString().equals("1 / 3"));
        find(page.getRootView(), "下一页").performClick();
        assertEquals("2 / 3", page.getText().toString());

        // Reading again from the same detail must reopen at page 2, where the first reader was
        // left.
        assertEquals(EllaReaderActivity.class.getName(), clickRead(detail));
        TextView again = reader(detail);
        waitUntil(() -> again.getText().toString().equals("2 / 3"));
    }

    @Test
    public void downloadErrorLeavesButtonReadyToTryAgain() throws IOException {
        signIn("13800000703");
        HbDetailsActivity detail = open("HB0013");
        File blocked = new File(detail.getFilesDir(), "ellabook/HB0013.zip");
        // A directory at the zip's path keeps the download from being written there, which forces
        // the error.
        blocked.mkdirs();
        detail.findViewById(R.id.btm_yangshi).performClick();
        // The loading dialog being dismissed marks the end of the failed attempt.
        waitUntil(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading != null && !loading.isShowing();
        });
        assertEquals("下载", ((TextView) detail.findViewById(R.id.btm_txt)).getText().toString());
        // Removing the empty directory lets the retry write the zip and open the reader.
        blocked.delete();
        assertEquals(EllaReaderActivity.class.getName(), clickRead(detail));
    }
}
