/*
 * Stand-in for TedPermission 2.x (see TedPermission): a see-through screen that shows the
 * rationale, asks the system for the missing permissions and reports the answer.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * A denial shows the denied message as a long Toast, where the library shows a dialog with a close
 * button and, if set, a settings button.
 */
public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE = "rationale";
    static final String EXTRA_DENIED = "denied";
    private static final int REQUEST_CODE = 10;

    static PermissionListener sListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        int rationale = getIntent().getIntExtra(EXTRA_RATIONALE, 0);
        if (rationale == 0) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(permissions, REQUEST_CODE))
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        PermissionListener listener = sListener;
        sListener = null;
        finish();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            int deniedMessage = getIntent().getIntExtra(EXTRA_DENIED, 0);
            if (deniedMessage != 0) Toast.makeText(this, deniedMessage, Toast.LENGTH_LONG).show();
            listener.onPermissionDenied(denied);
        }
    }
}
