/*
 * Checks and requests runtime permissions against a fixed list that holds only
 * WRITE_EXTERNAL_STORAGE. applyPermission records the missing entries in a shared static list that
 * requestPermission and ApplyPerm then ask for, so it must run first; needApplyPermission makes
 * the same check without touching that list. Other helpers request a single permission under a
 * caller's code, list the dangerous permissions the manifest requests, and judge a result array.
 */
package com.calbetor.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermmisionUtil {
    /**
     * ApplyPrivAndPerm.onRequestPermissionsResult matches incoming results against this value.
     */
    public static int mRequestCode = 100;

    private static String[] mPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Filled by applyPermission with whatever is still missing at that call.
     */
    private static List<String> permissionList = new ArrayList<>();

    /**
     * 申请权限
     */
    public static boolean applyPermission(Activity activity) {
        // Cleared first so entries from an earlier call that have since been granted are not asked
        // for again.
        permissionList.clear();
        for (int i = 0; i < PermmisionUtil.mPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, PermmisionUtil.mPermissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(PermmisionUtil.mPermissions[i]);
                BGGLog.getInstance().d("mPermissions=============" + permissionList.size());
            }
        }
        //有未获取的权限时返回true
        if (permissionList.size() > 0) {
            return true;
        }
        return false;
    }

    public void requestPermission(Activity activity) {
        // Asks for whatever the last applyPermission left in the list; unlike ApplyPerm it does
        // not skip an empty list.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), PermmisionUtil.mRequestCode);
    }

    /**
     * 动态申请权限
     */
    public static void ApplyPerm(Activity activity) {
        // Skips the system call when the last applyPermission found nothing missing.
        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), mRequestCode);
        }
    }

    /**
     * 单个权限申请
     */
    public static void ApplyPermission(Activity activity, String permission, int requestCode) {
        // An already granted permission makes this a no-op; otherwise the answer reaches the
        // activity's onRequestPermissionsResult with the given requestCode.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }


    public static List<PermissionInfo> getDangerousPermissions(Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        Log.i("AppUtil", "packageName = " + packageName);
        List<PermissionInfo> permissions = new ArrayList<PermissionInfo>();
        PackageManager pm = context.getPackageManager();
        // Throws NameNotFoundException to the caller if the app's own package can't be looked up.
        PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        if (packageInfo.requestedPermissions != null) {
            for (String permissionName : packageInfo.requestedPermissions) {
                try {
                    PermissionInfo permissionInfo = pm.getPermissionInfo(permissionName, 0);
                    // The mask strips flag bits from protectionLevel so only the base level is
                    // compared; a level of dangerous plus extra flags still counts as dangerous.
                    if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) != PermissionInfo.PROTECTION_DANGEROUS) {
                        continue;
                    }
                    Log.i("AppUtil", "permissionInfo.group = " + permissionInfo.group + "name" + permissionInfo.name);
                    permissions.add(permissionInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    // 未知权限直接跳过
                }
            }
        }
        Log.i("AppUtil", "dangerousPermissions = " + permissions.toString());
        // Empty when the manifest requests no permissions or none of them is dangerous.
        return permissions;
    }

    public static void exit(final Activity activity) {
        try {
            DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    activity.finish();
                    System.exit(0);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        // 检测权限的长度是否大于0
        if (grantResults.length > 0) {
            Log.d("apputil", "grantResults.length:" + grantResults.length);
            for (int i = 0; i < grantResults.length; i++) {
                // Stops at the first denied entry: exit is called and false returned, and later
                // entries are not looked at.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    exit(activity);
                    return false;
                }
            }
            return true;
        }
        return true;

    }

    /**
     * 是否需要重新申请权限
     */
    public static boolean needApplyPermission(Activity activity) {
        // A local list, so the shared list used by ApplyPerm keeps what the last applyPermission
        // stored.
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < PermmisionUtil.mPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, PermmisionUtil.mPermissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(PermmisionUtil.mPermissions[i]);
            }
        }
        //有未获取的权限时返回true
        if (permissionList.size() > 0) {
            return true;
        }
        return false;
    }

}
