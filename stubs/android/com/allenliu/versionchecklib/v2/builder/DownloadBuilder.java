// Stand-in for CheckVersionLib v2 (not served): shows the app's version dialog and, on its update button, downloads the APK over HTTP with the app's progress dialog.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * executeMission: the version dialog from CustomVersionDialogListener is shown, its
 * versionchecklib_version_dialog_commit button starts the download and its
 * versionchecklib_version_dialog_cancel button closes it (without a version dialog the download
 * starts at once). The APK is fetched with HttpURLConnection on a worker thread into
 * cache/versionchecklib/ while the dialog from CustomDownloadingDialogListener shows the progress
 * through updateUI; the dialog closes when the download ends. The file is not installed here.
 */
public class DownloadBuilder {

    private static final String TAG = "DownloadBuilder";

    private final UIData uiData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.customDownloadingDialogListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        final Dialog versionDialog = customVersionDialogListener == null
                ? null : customVersionDialogListener.getCustomVersionDialog(context, uiData);
        // With no custom version dialog, this stub downloads at once; the library would show its
        // own built-in version dialog first.
        if (versionDialog == null) {
            startDownload(context);
            return;
        }
        View commit = versionDialog.findViewById(idOf(context, "versionchecklib_version_dialog_commit"));
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionDialog.dismiss();
                    startDownload(context);
                }
            });
        }
        View cancel = versionDialog.findViewById(idOf(context, "versionchecklib_version_dialog_cancel"));
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionDialog.dismiss();
                }
            });
        }
        versionDialog.show();
    }

    /**
     * The app's id of that name (the app's dialog layouts carry them), or View.NO_ID.
     */
    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? View.NO_ID : id;
    }

    private void startDownload(final Context context) {
        final Dialog downloadingDialog = customDownloadingDialogListener == null
                ? null : customDownloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        if (downloadingDialog != null) {
            downloadingDialog.show();
        }
        final String url = uiData.getDownloadUrl();
        String name = Uri.parse(url == null ? "" : url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        final File target = new File(new File(context.getCacheDir(), "versionchecklib"), name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    download(url, target, downloadingDialog);
                    ok = true;
                } catch (IOException e) {
                    Log.w(TAG, "download failed: " + url, e);
                    target.delete();
                    ok = false;
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadingDialog != null) {
                            downloadingDialog.dismiss();
                        }
                        // A failed download only deletes the partial file and toasts 下载失败 here;
                        // the library by default shows a download-failed dialog offering a retry.
                        if (!success) {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "versionchecklib-download").start();
    }

    private void download(String url, File target, final Dialog dialog) throws IOException {
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int shown = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        postProgress(dialog, progress);
                    }
                }
            }
            if (shown != 100) {
                postProgress(dialog, 100);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void postProgress(final Dialog dialog, final int progress) {
        if (dialog == null || customDownloadingDialogListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                customDownloadingDialogListener.updateUI(dialog, progress, uiData);
            }
        });
    }
}
