/*
 * Wraps a non-cancelable AlertDialog that shows download progress as a bar plus three text fields.
 * setData refreshes all four from a total and a current amount, and show and dismiss pass through
 * to the dialog.
 */
package com.pro.huiben.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pro.huiben.R;
import com.pro.huiben.utils.AccurateCalculation;

public class DownloadDialog {

    private AlertDialog dialog = null;

    private TextView tv_01;
    private ProgressBar progress_loading;
    private TextView tv_03;
    private TextView tv_05;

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

    //设置数据
    public void setData(long count, long current) {
        // The bar takes ints, so both longs are cast; values above Integer.MAX_VALUE do not fit.
        progress_loading.setMax((int) count);
        progress_loading.setProgress((int) current);

        // tv_01 shows current relative to count, scaled by 100 to two decimals. The intermediate
        // ratio is kept to three decimals.
        String v1 = String.valueOf(current);
        String v2 = String.valueOf(count);
        String x = AccurateCalculation.div(v1, v2, 3);
        String y = "100";
        String z = AccurateCalculation.mul(x, y, 2);//乘法
        tv_01.setText(z);

        // tv_03 and tv_05 show current and count each divided by 1000000, to two decimals.
        v1 = String.valueOf(current);
        v2 = "1000000";
        z = AccurateCalculation.div(v1, v2, 2);
        tv_03.setText(z);

        v1 = String.valueOf(count);
        v2 = "1000000";
        z = AccurateCalculation.div(v1, v2, 2);
        tv_05.setText(z);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
