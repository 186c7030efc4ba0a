// Stand-in for kongzue dialog v3 (not served): the tip is shown as a Toast; its type draws nothing.
package com.kongzue.dialog.v3;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class TipDialog {

    public enum TYPE {
        SUCCESS
    }

    private final Toast toast;

    private TipDialog(Toast toast) {
        this.toast = toast;
    }

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        // The library instead shows a dialog with the type's icon.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return new TipDialog(toast);
    }

    /**
     * Toast has two lengths only: a tip time over 2 s shows the long one.
     */
    public TipDialog setTipTime(int time) {
        toast.setDuration(time > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return this;
    }
}
