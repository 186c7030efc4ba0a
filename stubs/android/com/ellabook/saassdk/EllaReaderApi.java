// Stand-in for the ellabook reader SDK (not served): orders a book from the book server (signed by the app), downloads and unpacks the book file, and opens the plain page reader (EllaReaderActivity).
package com.ellabook.saassdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The book server is the system property ellabook.base.url: requestOrder POSTs the form fields
 * bookCode and sign (the app's sign JSON) to {base}/order, whose answer {"code":200,...} grants the
 * book; startDownload GETs {base}/{bookCode}.zip. Books live in getFilesDir()/ellabook/: the
 * download as {bookCode}.zip, the book unpacked (by startDownload, or decompressionEllaBook) in
 * {bookCode}/ (its page images, read in name order: 001.png, 002.png, ...). Listener calls come on
 * the main thread.
 */
public class EllaReaderApi {

    public static final String BASE_URL_PROPERTY = "ellabook.base.url";

    /** Download errors: the book could not be fetched or unpacked (1020), stopDownload was called
     * (1022), no bookCode or sign (1023). */
    public static final int ERROR_DOWNLOAD = 1020;
    public static final int ERROR_PAUSED = 1022;
    public static final int ERROR_PARAMETER = 1023;
    /** The book file could not be unpacked. */
    public static final int ERROR_DECOMPRESSION = -3;
    /** No book file at the given path. */
    public static final int ERROR_ZIP_NOT_FOUND = -4;

    private static final EllaReaderApi INSTANCE = new EllaReaderApi();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Runs the reader's EllaReaderUse calls one at a time, off the main thread. */
    private final ExecutorService readerExecutor = Executors.newSingleThreadExecutor();
    private Context appContext;
    private volatile Download currentDownload;
    private EllaReaderUse readerUse;

    public static EllaReaderApi getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context (checkIsDownloaded needs it). channel: not used by this stand-in.
     */
    public void init(Context context, String channel) {
        appContext = context.getApplicationContext();
    }

    /**
     * The id the reader knows this device by: here the system's ANDROID_ID.
     */
    public String getDeviceId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Whether the book is unpacked and has pages (false before init).
     */
    public boolean checkIsDownloaded(String bookCode) {
        return appContext != null && !listPages(appContext, bookCode).isEmpty();
    }

    /**
     * downloadMode (paid or free): the same book files here.
     */
    public boolean checkIsDownloaded(String bookCode, byte downloadMode) {
        return checkIsDownloaded(bookCode);
    }

    public void requestOrder(Context context, final String bookCode, final String signJson, final IRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String code;
                String message;
                boolean ok;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + "/order").openConnection();
                    try {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        String form = "bookCode=" + URLEncoder.encode(bookCode, "UTF-8")
                                + "&sign=" + URLEncoder.encode(signJson, "UTF-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(form.getBytes(StandardCharsets.UTF_8));
                        }
                        int status = connection.getResponseCode();
                        ok = status / 100 == 2;
                        code = String.valueOf(status);
                        InputStream body = ok ? connection.getInputStream() : connection.getErrorStream();
                        message = body == null ? "" : readText(body);
                        if (ok) {
                            JSONObject reply = new JSONObject(message);
                            code = reply.optString("code");
                            ok = "200".equals(code);
                            message = reply.optString("message");
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | JSONException e) {
                    ok = false;
                    code = "-1";
                    message = String.valueOf(e.getMessage());
                }
                final boolean granted = ok;
                final String errorCode = code;
                final String errorMsg = message;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (granted) {
                            listener.onSuccess(bookCode);
                        } else {
                            listener.onError(bookCode, errorCode, errorMsg);
                        }
                    }
                });
            }
        }, "ellabook-order").start();
    }

    /**
     * Downloads {base}/{bookCode}.zip into ellabook/{bookCode}.zip and unpacks it; then onFinish, the
     * book ready to read. A download still running is stopped first.
     */
    public void startDownload(Context context, String bookCode, String signJson, IDownloadListener listener) {
        stopDownload();
        Download download = new Download(context.getApplicationContext(), bookCode, signJson, listener);
        currentDownload = download;
        new Thread(download, "ellabook-download").start();
    }

    /**
     * Stops the running download: its listener gets onError(ERROR_PAUSED) and the partial file is removed.
     */
    public void stopDownload() {
        Download download = currentDownload;
        if (download != null) {
            download.cancelled = true;
            currentDownload = null;
        }
    }

    /**
     * Unpacks the zip at zipPath into getFilesDir()/ellabook/{bookCode}/ on a worker thread.
     */
    public void decompressionEllaBook(Context context, final String zipPath, final String bookCode,
                                      final IDecompressionListener listener) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File zip = new File(zipPath);
                int error = 0;
                File dir = bookDir(app, bookCode);
                if (!zip.isFile()) {
                    error = ERROR_ZIP_NOT_FOUND;
                } else {
                    try {
                        unzip(zip, dir);
                    } catch (IOException e) {
                        error = ERROR_DECOMPRESSION;
                    }
                }
                final int errorCode = error;
                final File bookFolder = dir;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == 0) {
                            listener.onSuccess(bookCode, bookFolder);
                        } else {
                            listener.onFail(bookCode, errorCode);
                        }
                    }
                });
            }
        }, "ellabook-unzip").start();
    }

    /**
     * Opens EllaReaderActivity on the book; readerUse gives the page to start at and is told the
     * pages reached.
     */
    public void startReader(Context context, String bookCode, String signJson, EllaReaderUse readerUse) {
        this.readerUse = readerUse;
        Intent intent = new Intent(context, EllaReaderActivity.class);
        intent.putExtra(EllaReaderActivity.EXTRA_BOOK_CODE, bookCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    EllaReaderUse getReaderUse() {
        return readerUse;
    }

    ExecutorService getReaderExecutor() {
        return readerExecutor;
    }

    static File bookDir(Context context, String bookCode) {
        return new File(new File(context.getFilesDir(), "ellabook"), bookCode);
    }

    /**
     * The book's page images, in name order.
     */
    static List<File> listPages(Context context, String bookCode) {
        List<File> pages = new ArrayList<>();
        collectPages(bookDir(context, bookCode), pages);
        Collections.sort(pages);
        return pages;
    }

    private static void collectPages(File dir, List<File> pages) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectPages(file, pages);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp")) {
                pages.add(file);
            }
        }
    }

    private static String baseUrl() throws IOException {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("no book server: system property " + BASE_URL_PROPERTY + " is not set");
        }
        return base;
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Replaces dir's content by the zip's entries.
     */
    private static void unzip(File zip, File dir) throws IOException {
        deleteTree(dir);
        if (!dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory()) {
                    parent.mkdirs();
                }
                try (OutputStream stream = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        stream.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private class Download implements Runnable {
        final Context context;
        final String bookCode;
        final String signJson;
        final IDownloadListener listener;
        volatile boolean cancelled;

        Download(Context context, String bookCode, String signJson, IDownloadListener listener) {
            this.context = context;
            this.bookCode = bookCode;
            this.signJson = signJson;
            this.listener = listener;
        }

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(bookCode);
                }
            });
            if (bookCode == null || bookCode.isEmpty() || signJson == null || signJson.isEmpty()) {
                fail(ERROR_PARAMETER, "bookCode or sign is empty");
                return;
            }
            File zip = new File(new File(context.getFilesDir(), "ellabook"), bookCode + ".zip");
            try {
                fetch(zip);
                unzip(zip, bookDir(context, bookCode));
            } catch (IOException e) {
                zip.delete();
                fail(cancelled ? ERROR_PAUSED : ERROR_DOWNLOAD, String.valueOf(e.getMessage()));
                return;
            }
            if (currentDownload == this) {
                currentDownload = null;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(bookCode);
                }
            });
        }

        private void fetch(File zip) throws IOException {
            File dir = zip.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    baseUrl() + "/" + URLEncoder.encode(bookCode, "UTF-8") + ".zip").openConnection();
            try {
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + status);
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                int shown = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 10000 / total) : 0;
                        if (progress != shown) {
                            shown = progress;
                            progress(progress);
                        }
                    }
                }
                if (shown != 10000) {
                    progress(10000);
                }
            } finally {
                connection.disconnect();
            }
        }

        /**
         * progress: 0..10000 of the book file; the float form gets the percent.
         */
        private void progress(final int progress) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(bookCode, progress);
                    listener.onProgress(bookCode, progress / 100f);
                }
            });
        }

        private void fail(final int code, final String msg) {
            if (currentDownload == this) {
                currentDownload = null;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(bookCode, code, msg);
                }
            });
        }

        private void post(Runnable runnable) {
            mainHandler.post(runnable);
        }
    }
}
