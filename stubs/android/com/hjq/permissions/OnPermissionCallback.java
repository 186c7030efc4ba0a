// Stand-in for XXPermissions (not served): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * permissions: the granted ones; all: every requested permission is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * permissions: the denied ones; never: at least one of them can now be granted only in the
     * system settings (denied with "don't ask again", or a settings-only permission).
     */
    void onDenied(List<String> permissions, boolean never);
}
