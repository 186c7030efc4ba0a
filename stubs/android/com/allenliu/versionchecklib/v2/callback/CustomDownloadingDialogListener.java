// Stand-in for CheckVersionLib v2 (not served): builds the app's own download-progress dialog and updates it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    /**
     * Called on the main thread each time the downloaded share (0..100) grows.
     */
    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
