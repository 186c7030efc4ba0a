/*
 * Keeps one static ProgressDialog: show replaces any open one, close dismisses it at once, and
 * closeDelayed dismisses whichever dialog is current at call time after 500 ms on the main thread.
 */
package com.pro.huiben.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局加载框：同一时间只显示一个，show 新的会先关掉旧的
 */
public class CustomDialogLoading {

    private static final long CLOSE_DELAY = 500;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static ProgressDialog dialog;

    public static void show(Context context, String msg) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void close() {
        dismiss(dialog);
        dialog = null;
    }

    /**
     * 稍后关闭当前这个加载框；之后再 show 出来的新加载框不受影响
     */
    public static void closeDelayed() {
        // Captured now so that a dialog shown during the delay survives: closeDelayed on A, then
        // show B, and after 500 ms A is dismissed while dialog still holds B.
        final ProgressDialog current = dialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(current);
                if (dialog == current) {
                    dialog = null;
                }
            }
        }, CLOSE_DELAY);
    }

    private static void dismiss(ProgressDialog target) {
        // Null or already hidden dialogs are ignored, so repeated close calls do nothing.
        if (target != null && target.isShowing()) {
            target.dismiss();
        }
    }
}
