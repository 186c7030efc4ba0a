/*
 * Wraps a non-cancellable AlertDialog that shows download progress as a bar plus text for the
 * percentage, the amount downloaded and the total size. The view is inflated and bound once in the
 * constructor; callers then call show, feed setData repeatedly, and finally dismiss.
 */
package com.pro.huiben.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pro.huiben.R;
import com.pro.huiben.utils.AccurateCalculation;

public class DownloadDialog {

    private ProgressBar progress_loading;
    private TextView tv_01, tv_03, tv_05;
    private AlertDialog dialog = null;

    public DownloadDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_download_android_app, null);
        progress_loading = view.findViewById(R.id.progress_loading);
        tv_01 = view.findViewById(R.id.tv_01);
        tv_03 = view.findViewById(R.id.tv_03);
        tv_05 = view.findViewById(R.id.tv_05);
        dialog.setView(view);

    }

    /**
     * count is the total and current the amount done, in the same unit. The bar takes int values,
     * so both are narrowed for it, while the text fields are built from the full long values. The
     * size fields divide by 1000000: current 2500000 of count 10000000 shows 2.50 and 10.00. The
     * percent field passes current/count at scale 3 and then multiplies by 100 at scale 2, giving
     * 25.00 when AccurateCalculation rounds to those scales.
     */
    public void setData(long count, long current) {
        progress_loading.setMax((int) count);
        progress_loading.setProgress((int) current);
        String proportion = AccurateCalculation.mul(AccurateCalculation.div(
                String.valueOf(current), String.valueOf(count), 3), "100", 2);
        tv_01.setText(proportion);
        String bytes = AccurateCalculation.div(String.valueOf(current), "1000000", 2);
        tv_03.setText(bytes);

        String maxBytes = AccurateCalculation.div(String.valueOf(count), "1000000", 2);
        tv_05.setText(maxBytes);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();

    }


}
