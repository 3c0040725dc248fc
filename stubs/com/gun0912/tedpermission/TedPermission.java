/*
 * Stand-in for TedPermission 2.x, which no registry serves under this API: check() grants at once
 * when every permission is held, else asks the system through TedPermissionActivity and reports
 * granted or denied to the listener.
 */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * The library throws when no listener or no permissions were set; here an empty list is granted at
 * once and a null listener fails only when called.
 */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PermissionListener mListener;
        private int mRationaleMessage;
        private int mDeniedMessage;
        private String[] mPermissions = new String[0];

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setRationaleMessage(int stringRes) {
            mRationaleMessage = stringRes;
            return this;
        }

        public Builder setDeniedMessage(int stringRes) {
            mDeniedMessage = stringRes;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public void check() {
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                mListener.onPermissionGranted();
                return;
            }
            TedPermissionActivity.sListener = mListener;
            Intent intent = new Intent(mContext, TedPermissionActivity.class)
                    .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                    .putExtra(TedPermissionActivity.EXTRA_RATIONALE, mRationaleMessage)
                    .putExtra(TedPermissionActivity.EXTRA_DENIED, mDeniedMessage)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
