// Stand-in for CheckVersionLib v2 (not served): builds the app's own "new version" dialog.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * The dialog's update button has the id versionchecklib_version_dialog_commit and its cancel button
 * versionchecklib_version_dialog_cancel; the checker wires both.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
