/*
 * Stand-in for TedPermission 2.x, which no registry serves under this API (see TedPermission).
 */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
