// Stand-in for kongzue dialog v3 (not served): the menu as a plain list dialog over the given adapter.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

public class BottomMenu {

    private final AlertDialog dialog;

    private BottomMenu(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static BottomMenu show(AppCompatActivity context, BaseAdapter customAdapter, OnMenuItemClickListener onMenuItemClickListener) {
        // A centred AlertDialog list here; the library shows the menu as a bottom sheet.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setAdapter(customAdapter, (d, which) -> {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(String.valueOf(customAdapter.getItem(which)), which);
                    }
                })
                .create();
        dialog.show();
        return new BottomMenu(dialog);
    }
}
