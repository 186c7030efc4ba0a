/*
 * Opens a point-reading book, downloading and unpacking it first when its folder is missing.
 * readBook stores the book's identifiers in fields and asks for storage permission. It then
 * chooses between opening the book, offering a download, or offering the purchase page. A download
 * runs as a chain: httpDownClickBook fetches the zip URL, downloadBook saves the zip under the
 * shared read folder, unZipFile extracts it on a worker thread, and CustomHandle opens the reader.
 */
package com.pro.huiben.SynchronousCourse.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pro.huiben.Constant;
import com.pro.huiben.SynchronousCourse.BookRead.PointReadingActivity;
import com.pro.huiben.SynchronousCourse.PurchaseDetailsActivity;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.SynchronousCourse.http.RequestParamsUtils;
import com.pro.huiben.SynchronousCourse.http.XSuperCallBack;
import com.pro.huiben.entity.DownLoadBookModel;
import com.pro.huiben.utils.CommonTools;
import com.pro.huiben.utils.CustomDialogLoading;
import com.pro.huiben.utils.FileManagerUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.view.dialog.DialogHint;
import com.pro.huiben.view.dialog.DownloadDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ClickReadManager {

    private Context context;
    private DownloadDialog downloadDialog;
    private CustomHandle customHandle;

    /**
     * Per-book state copied in by readBook and read later by downloadBook, unZipFile and
     * CustomHandle. A second readBook call overwrites it for any download still in progress.
     */
    private String localZipName;
    private String localUnzipFolder;
    private String bookVersion;
    private String bookId;

    public ClickReadManager(Context mContext) {
        this.context = mContext;
        downloadDialog = new DownloadDialog(context);
        customHandle = new CustomHandle(this);
    }

    /**
     * Drops pending unzip results so the reader is not opened after the host has gone. Passing
     * null removes every message.
     */
    public void removeHandle() {
        if (customHandle != null) {
            customHandle.removeCallbacksAndMessages(null);
        }
    }

    /**
     * buyState "1" counts as bought. A paid-for or free book is opened or downloaded directly.
     * Otherwise the number of entries already in the read folder decides between a download and
     * the purchase page.
     */
    public void readBook(String mBookId, String buyState, String mLocalZipName, String mLocalUnzipFolder, String mBookVersion) {
        localZipName = mLocalZipName;
        bookVersion = mBookVersion;
        bookId = mBookId;
        localUnzipFolder = mLocalUnzipFolder;
        XXPermissions.with(context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // This branch runs only when click-reading is not free and the book is not
                        // bought.
                        if (!SPHelper.isClickReadFree() && !"1".equals(buyState)) {
                            if (FileManagerUtils.isFolderExists(mLocalUnzipFolder)) {
                                PointReadingActivity.startPointReading(context, mBookId, mLocalUnzipFolder);
                            } else {
                                // When getFilesAllName returns null, the download prompt is shown
                                // as if the folder were empty.
                                if (FileManagerUtils.getFilesAllName(FileManagerUtils.rootPath + "tbx/read/") == null) {
                                    new DialogHint(context, true, true, 8000, () -> {
                                        httpDownClickBook(mBookId);
                                    }).show();
                                } else {
                                    // Example: three entries in tbx/read/ leads to the purchase
                                    // page with bookId; two or fewer leads to the download prompt.
                                    if (FileManagerUtils.getFilesAllName(FileManagerUtils.rootPath + "tbx/read/").size() > 2) {
                                        new DialogHint(context, true, true, 8001, () -> {
                                            Intent intent = new Intent(context, PurchaseDetailsActivity.class);
                                            intent.putExtra("bookId", mBookId);
                                            context.startActivity(intent);
                                        }).show();
                                    } else {
                                        new DialogHint(context, true, true, 8000, () -> {
                                            httpDownClickBook(mBookId);
                                        }).show();
                                    }
                                }
                            }
                        } else {
                            if (FileManagerUtils.isFolderExists(mLocalUnzipFolder)) {
                                PointReadingActivity.startPointReading(context, mBookId, mLocalUnzipFolder);
                            } else {
                                new DialogHint(context, true, true, 8000, () -> {
                                    httpDownClickBook(mBookId);
                                }).show();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A plain denial does nothing. The toast appears only when the user has
                        // blocked asking again.
                        if (never) {
                            ToastUtil.showAll("请前往系统设置授权应用访问本地存储的权限");
                        }
                    }
                });
    }

    /**
     * 获取点读绘本链接
     */
    private void httpDownClickBook(String bookId) {
        // The loading dialog is closed in onFinished, so it goes away on success, error or cancel.
        CustomDialogLoading.show(context, "加载中..");
        RequestParams params = new RequestParams(Constant.down_click_book);
        String[] logKey = new String[]{"book_id"};
        String[] logValue = new String[]{bookId};
        RequestParamsUtils.setParams(context, params, logKey, logValue);
        x.http().post(params, new XSuperCallBack<DownLoadBookModel>(context, new TypeToken<BaseResponse<DownLoadBookModel>>() {
        }) {
            @Override
            public void onRequestSuccess(DownLoadBookModel response) {
                super.onRequestSuccess(response);
                // A response code other than 200 never reaches here. The base class shows its
                // message instead.
                downloadBook(response.getClick_book_url());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                CustomDialogLoading.closeDelayed();
            }
        });
    }

    /**
     * 下载点读绘本
     *
     * @param downloadUrl
     */
    private void downloadBook(String downloadUrl) {
        String sdCardStatus = Environment.getExternalStorageState();
        // When external storage is not mounted, nothing is downloaded and the user sees no
        // message.
        if (sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {
            // The zip sits in the same folder it is extracted into. unZipFile deletes it
            // afterwards.
            String zipPath = FileManagerUtils.rootPath + "tbx/read/" + localZipName + ".zip";
            String bookPath = FileManagerUtils.rootPath + "tbx/read/";
            RequestParams params = new RequestParams(CommonTools.formatEncode(downloadUrl));
            params.setSaveFilePath(zipPath);
            params.setAutoRename(true);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {
                    // The dialog is shown on start and dismissed in both onSuccess and onFinished,
                    // so it also closes after an error or cancel.
                    downloadDialog.show();
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // Byte counts are cast to int before going to the progress dialog.
                    int currentProgress = (int) current;
                    int allProgress = (int) total;
                    downloadDialog.setData(allProgress, currentProgress);
                }

                @Override
                public void onSuccess(File result) {
                    downloadDialog.dismiss();
                    // The file as saved: with auto-rename it can differ from zipPath.
                    // Extracts into the shared read folder. The book is later opened from
                    // localUnzipFolder.
                    unZipFile(result, bookPath);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("LogUtil", ex.getMessage(), "");
                    ToastUtil.showAll("下载错误");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    downloadDialog.dismiss();
                }
            });
        }
    }

    /**
     * 解压点读绘本
     *
     * @param zipFile
     * @param folderPath
     */
    private void unZipFile(File zipFile, String folderPath) {
        CustomDialogLoading.show(context, "解压资源包中..");
        // Extraction runs off the calling thread. Its result reaches the reader only through
        // customHandle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = FileManagerUtils.unZipFile(zipFile, folderPath, bookVersion);
                // The result code is posted before the zip is deleted, so the reader may open
                // while deletion is still running.
                customHandle.sendEmptyMessage(code);
                FileManagerUtils.deleteDir(zipFile);
            }
        }).start();
    }

    /**
     * Static, with a weak reference, so pending messages do not keep the manager alive. It runs on
     * the looper of the thread that built the manager.
     */
    private static class CustomHandle extends Handler {

        private WeakReference<ClickReadManager> reference;

        public CustomHandle(ClickReadManager manager) {
            this.reference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 closes the loading dialog and opens the reader with the book fields
                // stored by readBook.
                case 1:
                    CustomDialogLoading.close();
                    PointReadingActivity.startPointReading(reference.get().context, reference.get().bookId, reference.get().localUnzipFolder);
                    break;
                // Code 2 reports the failure. Any other code is ignored and leaves the loading
                // dialog showing.
                case 2:
                    ToastUtil.showAll("解压失败");
                    CustomDialogLoading.close();
                    break;
            }
        }
    }


}
