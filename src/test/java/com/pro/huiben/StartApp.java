/*
 * Walks the app's screens in one Robolectric run: start calls follow for each entry intent, and
 * follow keeps building whatever activity the last one started, pumping the main looper with
 * settle and rendering each screen through show. The only shared state is shot, which numbers the
 * screenshots across the whole run, so the second pass never overwrites the first pass's files.
 * Every click that makes the app call the server is followed by settle or waitUntil, because
 * replies come back on other threads and only take effect once the main looper is drained.
 */
package com.pro.huiben;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pro.huiben.activity.StartActivity;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here (README): starts the stub server, launches StartActivity under Robolectric and follows the
 * screens it opens, first with no user stored (the login screen, where it signs in with a code from the server),
 * then again with the stored user; for each screen it writes target/screens/NN-Activity.png and prints the texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Number of screens shown so far; it is incremented before use, so the first file is 01-…
     */
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppTestSupport.SERVER.baseUrl());
        Activity login = follow(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // The login steps run only when follow stopped on a screen and no user key is stored; with
        // a user already stored, the run ends after the first pass.
        if (login != null && SPHelper.getUserKey().isEmpty()) {
            String phone = "13800000000";
            ((TextView) login.findViewById(R.id.phone_input)).setText(phone);
            login.findViewById(R.id.get_code).performClick();
            // The code request reaches the server asynchronously, so this polls the server's
            // record for the phone instead of reading it right after the click.
            AppTestSupport.waitUntil(() -> AppTestSupport.SERVER.codeFor(phone) != null);
            ((TextView) login.findViewById(R.id.validation_code)).setText(AppTestSupport.SERVER.codeFor(phone));
            login.findViewById(R.id.gouxuan_click).performClick();
            // Drains the looper so the previous click has taken effect before the login button is
            // pressed.
            settle();
            login.findViewById(R.id.yij_login).performClick();
            AppTestSupport.waitUntil(() -> !SPHelper.getUserKey().isEmpty());
            System.out.println("signed in as " + phone);
            // Login was not reached through follow, so the screen it starts is taken from the
            // login activity's shadow here and followed on its own.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                follow(next);
            }
            System.out.println("start again, with the stored user:");
            follow(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        }
    }

    /** Opens the screen, shows it, and follows the screens it opens by itself; returns the last one. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            show(activity);
            // Advances the looper clock by 1.5 s so messages posted with a delay up to that long
            // run and can start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            settle();
            // This is null once a screen starts nothing more, which ends the loop and makes this
            // activity the result.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Fifty rounds of idling the main looper with 20 ms real sleeps in between, about one second
     * in all, give background threads time to post their results.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        System.out.println("== " + name + " (" + activity.getClass().getName() + ")");
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println(texts);
        // A decor view not yet laid out has size 0, and createBitmap rejects a zero size, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that skips a hidden or gone view together with its whole subtree, and
     * appends each non-empty TextView text on its own indented line.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
