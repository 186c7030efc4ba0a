/*
 * Shared static steps for the textbook tests. readFolder prepares storage and must run before
 * screens that touch files. buy pays an order on the server for the user that signIn stored. row
 * forces a grid to lay out so that its rows can be clicked.
 */
package com.pro.huiben.SynchronousCourse;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.huiben.utils.FileManagerUtils;
import com.pro.huiben.utils.SPHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * Test support for the textbook line: the device's storage and all-files access, a textbook order made and paid on
 * the server, and the rows of a book grid.
 */
public final class CourseTestSupport {

    private CourseTestSupport() {
    }

    /** Storage mounted and all-files access granted, as on a device where the user allowed it; tbx/read/ emptied. */
    public static File readFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // All-files access lets the code under test pass its storage check without a permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File read = new File(FileManagerUtils.rootPath + "tbx/read/");
        // The whole folder is deleted, so each test begins with no unpacked books.
        FileManagerUtils.deleteDir(read);
        return read;
    }

    /** The signed-in user's textbook order for bookId, marked paid by the test (the server's /order/add, then markPaid). */
    public static void buy(String bookId) throws IOException {
        // Reads the stored user key, so signIn must come first; products is a JSON array holding
        // one copy of the book, URL-encoded for the form body.
        String body = post("/order/add", "userkey=" + SPHelper.getUserKey() + "&type=2&payment_code=alipay_app&products="
                + URLEncoder.encode("[{\"id\":\"" + bookId + "\",\"number\":\"1\"}]", "UTF-8"));
        SERVER.markPaid(json(body).getAsJsonObject("data").get("order_no").getAsString());
    }

    public static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The row of the grid at an adapter position, laid out. */
    public static View row(RecyclerView grid, int position) {
        // A RecyclerView creates view holders only during layout, so the grid is measured and laid
        // out at a fixed 720×1280 before the holder is requested; a position outside the laid-out
        // rows has no holder and fails here.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
