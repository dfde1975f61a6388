/*
 * Each request is a separate object made by permission(...), configured through the callback
 * setters, and run by request(). While the system dialog is open, the request is held in the
 * static sRequesting field. PermissionActivity reads that field in onCreate and clears it when the
 * answer arrives, so a second request started before then overwrites the field. The result lists
 * belong to the request and are handed to the callbacks as they are.
 */
package com.calbetor.sdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.calbetor.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions. Group names are expanded through PermissionConstants, and only the
 * permissions that the manifest requests are kept. request() answers at once when all of them are
 * granted; otherwise PermissionActivity asks the system, and the answers are sorted into granted,
 * denied, and denied forever (refused with no rationale left to show).
 */
public final class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /** The request that PermissionActivity is asking the system for. */
    private static PermissionUtils sRequesting;

    /**
     * Filtered and de-duplicated once, at construction; permissions the manifest does not request
     * never reach the lists below.
     */
    private final List<String> mPermissions;
    private final List<String> mGranted = new ArrayList<>();
    private final List<String> mDenied = new ArrayList<>();
    private final List<String> mDeniedForever = new ArrayList<>();
    /**
     * Permissions not yet granted when request ran; only these are sent to the system.
     */
    private final List<String> mToAsk = new ArrayList<>();
    /**
     * If both callbacks are set, both are called; if neither is set, the request still runs but
     * reports to no one.
     */
    private SimpleCallback mSimpleCallback;
    private FullCallback mFullCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = expand(permissions);
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mSimpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public void request() {
        // Example: asking for STORAGE when only READ_EXTERNAL_STORAGE is in the manifest and it is
        // already granted puts it in mGranted, leaves mToAsk empty, and calls back at once with
        // onGranted.
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                mGranted.add(permission);
            } else {
                mToAsk.add(permission);
            }
        }
        // This path is also taken when nothing survived the manifest filter: with empty lists
        // allGranted is true, so callers hear onGranted for an empty request.
        if (mToAsk.isEmpty()) {
            callBack();
            return;
        }
        // Must be set before the activity starts, because PermissionActivity reads it in its
        // onCreate.
        sRequesting = this;
        Context app = Utils.getApp();
        // NEW_TASK is required because the application context, not an activity, starts this
        // activity.
        app.startActivity(new Intent(app, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void onRequestResult(Activity activity, String[] permissions, int[] grantResults) {
        // Walks the arrays the system returned, index by index; for a refused entry, a true
        // shouldShowRequestPermissionRationale means denied and false means denied forever.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mGranted.add(permissions[i]);
            } else if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                mDenied.add(permissions[i]);
            } else {
                mDeniedForever.add(permissions[i]);
            }
        }
        callBack();
    }

    private void callBack() {
        // Success is judged by the absence of denials of either kind, not by the size of mGranted.
        boolean allGranted = mDenied.isEmpty() && mDeniedForever.isEmpty();
        if (mSimpleCallback != null) {
            if (allGranted) {
                mSimpleCallback.onGranted();
            } else {
                mSimpleCallback.onDenied();
            }
        }
        if (mFullCallback != null) {
            if (allGranted) {
                mFullCallback.onGranted(mGranted);
            } else {
                mFullCallback.onDenied(mDeniedForever, mDenied);
            }
        }
    }

    /**
     * True when every permission of the given groups and single permissions that the manifest
     * requests is granted.
     */
    public static boolean isGranted(String... permissions) {
        // Reads the manifest again on each call through expand, so names the manifest does not
        // request are skipped and cannot make this false; a call with only such names returns
        // true.
        for (String permission : expand(permissions)) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings. */
    public static void openAppSettings() {
        Context app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName()));
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static List<String> expand(String... permissions) {
        List<String> requested = getRequestedPermissions();
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            for (String each : PermissionConstants.getPermissions(permission)) {
                // Keeps first-seen order and drops repeats, so asking for a group together with
                // one of its members yields each name once.
                if (requested.contains(each) && !result.contains(each)) {
                    result.add(each);
                }
            }
        }
        return result;
    }

    private static List<String> getRequestedPermissions() {
        Context app = Utils.getApp();
        try {
            String[] requested = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                // requestedPermissions is null when the manifest declares none; the empty list
                // returned then filters every name out.
                return Arrays.asList(requested);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // After a lookup failure the empty list likewise filters everything out, so request
        // answers onGranted at once.
        return new ArrayList<>();
    }

    /**
     * Translucent activity that asks the system for the current request and hands the answers
     * back to it.
     */
    public static class PermissionActivity extends Activity {
        private static final int REQUEST_CODE = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Covers a recreate, or a launch with no pending request: the activity closes without
            // asking.
            if (sRequesting == null) {
                finish();
                return;
            }
            requestPermissions(sRequesting.mToAsk.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = sRequesting;
            // Cleared before the callbacks run, so a callback can start a new request that sets
            // the field again.
            sRequesting = null;
            finish();
            // Dialogs that the answer leads to belong to the activity below, not to this one.
            Utils.getActivityList().remove(this);
            if (request != null) {
                request.onRequestResult(this, permissions, grantResults);
            }
        }
    }
}
