// Stand-in for XXPermissions (not served): checks the permissions, asks the system for the missing ones and reports granted/denied.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * XXPermissions.with(context).permission(..).request(callback): permissions already granted are
 * reported at once; the missing ones are requested through the system dialog when the context is
 * an androidx ComponentActivity (the answer comes back to the callback), otherwise they are
 * reported denied. MANAGE_EXTERNAL_STORAGE (API 30+) can be granted only in the settings, so it is
 * reported denied with never = true while it is not granted.
 */
public final class XXPermissions {

    /**
     * Request code of the settings page opened by startPermissionActivity; the activity's
     * onActivityResult sees it when the user comes back.
     */
    public static final int REQUEST_CODE = 1025;

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    public static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // the all-files access switch of the settings is an app op
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                        context.getApplicationInfo().uid, context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT
                        && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
            }
            // before API 30 all-files access is the plain storage permission
            permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens this app's page in the system settings, for result REQUEST_CODE (1025).
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // This stub always opens the app's details page and ignores the permissions list, while
        // XXPermissions opens the page that matches them, such as the all-files access page for
        // MANAGE_EXTERNAL_STORAGE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void request(final OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        final List<String> askable = new ArrayList<>();
        boolean settingsOnly = false;
        for (String permission : mPermissions) {
            if (isGranted(mContext, permission)) {
                granted.add(permission);
            } else if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Missing all-files access is reported denied here with never = true and no
                // prompt, whereas XXPermissions itself opens the all-files access settings page
                // and reports the user's choice once they come back.
                denied.add(permission);
                settingsOnly = true;
            } else {
                askable.add(permission);
            }
        }
        if (askable.isEmpty() || !(mContext instanceof ComponentActivity)) {
            denied.addAll(askable);
            report(callback, granted, denied, settingsOnly);
            return;
        }

        final ComponentActivity activity = (ComponentActivity) mContext;
        final boolean deniedForSettings = settingsOnly;
        final String[] asked = new String[askable.size()];
        for (int i = 0; i < asked.length; i++) {
            String permission = askable.get(i);
            asked[i] = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? android.Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + sNextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        boolean never = deniedForSettings;
                        for (int i = 0; i < asked.length; i++) {
                            if (Boolean.TRUE.equals(result.get(asked[i]))) {
                                granted.add(askable.get(i));
                            } else {
                                denied.add(askable.get(i));
                                // refused and the system will not show the dialog again
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i])) {
                                    never = true;
                                }
                            }
                        }
                        report(callback, granted, denied, never);
                    }
                });
        launcher[0].launch(asked);
    }

    private void report(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
