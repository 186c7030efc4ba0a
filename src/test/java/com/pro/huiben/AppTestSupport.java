/*
 * Shared helpers for Robolectric tests. SERVER is a single stub server, so the codes, orders and
 * users it holds last for the whole JVM run. waitUntil polls a condition while draining the main
 * looper, so callbacks posted from network threads get delivered. post sends a form body straight
 * to the server and returns the reply text. signIn chains two posts and stores the returned user
 * through SPHelper, so activities built afterwards start signed in.
 */
package com.pro.huiben;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.server.StubServer;
import com.pro.huiben.utils.SPHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test support: the stub server, started once per JVM on 127.0.0.1, a signed-in user, and a wait for network answers.
 */
public final class AppTestSupport {

    /** Started on first use; it sets App's base-URL setting and the reader SDK's server setting. */
    public static final StubServer SERVER = StubServer.start();

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The 10 s deadline is checked only after the condition, so a condition that holds late
        // still gets one last check before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks already posted by network threads, so the condition
            // sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // The short sleep leaves background threads time to answer before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the phone in on the server (code, login) and stores the user as the login screen does. */
    public static UserInfo signIn(String phone) throws IOException {
        // get_code has to come first, because codeFor can only return a code the server has
        // already issued for this phone.
        post("/phone/get_code", "phone=" + phone);
        String body = post("/account/login", "phone=" + phone + "&code=" + SERVER.codeFor(phone));
        // The login reply is parsed into the same UserInfo type that SPHelper stores, so the app
        // reads it back as if the login screen had saved it.
        UserInfo info = new Gson().fromJson(body, UserInfo.class);
        SPHelper.putUserInfo(info);
        return info;
    }

    public static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
        // setDoOutput makes HttpURLConnection send a request body, and with a body it uses POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws IOException from getInputStream on an error status, so a failed
        // stub request fails the test here.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            // read returns -1 at end of stream, which ends the loop; every chunk read before that
            // is appended.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        }
    }
}
