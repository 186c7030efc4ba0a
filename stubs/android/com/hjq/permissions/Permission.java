// Stand-in for XXPermissions (not served): the permission names the app passes.
package com.hjq.permissions;

public final class Permission {

    /**
     * All-files access (API 30+): granted only in the system settings, never through the permission dialog.
     */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
