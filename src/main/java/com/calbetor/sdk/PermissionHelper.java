/*
 * Wraps PermissionUtils runtime requests with listener callbacks and two follow-up dialogs.
 * requestDangerousPermission asks for eight permission groups; request then sorts the denials: an
 * enforced group denied forever brings up the settings dialog, an enforced group denied plainly
 * brings up the retry dialog, and any other denial goes to the denied listener with true. Dialogs
 * are built on ActivityUtils' top activity and worded by a PermissionLang; with enforcement on,
 * their negative button exits the process instead of reporting the denial. Listeners are called
 * directly, so callers must pass non-null ones for the paths they can reach.
 */
package com.calbetor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calbetor.sdk.permission.PermissionConstants;
import com.calbetor.sdk.permission.PermissionLang;
import com.calbetor.sdk.permission.PermissionUtils;
import com.calbetor.sdk.utils.ActivityUtils;

import java.util.List;

public class PermissionHelper {

    public interface OnPermissionGrantedListener{
        void onPermissionGranted();
    }

    /**
     * Per the code, true means the user stays in the app with the permission denied (dialog
     * dismissed, or no enforced group hit) and false means the app settings page is about to open.
     */
    public interface OnPermissionDeniedListener{

        /**
         * @param bGranted false when the app settings page is being opened
         */
        void onPermissionDenied(boolean bGranted);
    }

    public static void requestMicroPhone(boolean needEnforcePermission, final OnPermissionGrantedListener grantedListener,
                                         final OnPermissionDeniedListener deniedListener) {
        // Asks for the microphone group only; a grant goes to grantedListener and any denial
        // straight to deniedListener with true, with no dialogs.
        PermissionUtils.permission("android.permission-group.MICROPHONE").callback(new PermissionUtils.
                SimpleCallback() {
            @Override
            public void onGranted() {
                grantedListener.onPermissionGranted();
            }

            @Override
            public void onDenied() {
                deniedListener.onPermissionDenied(true);
            }
        }).request();
    }

    /**
     * permissions are the groups asked for, enforcePermissions the groups whose denial earns a
     * dialog, and enforce picks between the dialogs' exit and confirm buttons.
     */
    private static void request(final boolean enforce, final PermissionLang lang, final OnPermissionGrantedListener grantedListener, final
    OnPermissionDeniedListener deniedListener, final String[] enforcePermissions, String... permissions) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                grantedListener.onPermissionGranted();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String>
                    permissionsDenied) {
                // Forever-denied is tested first because the system prompt cannot be shown again
                // for those; only the settings page can change them.
                if (checkEnforcePermission(permissionsDeniedForever, enforcePermissions)) {
                    showOpenAppSettingDialog(enforce, lang, deniedListener);
                } else if (checkEnforcePermission(permissionsDenied, enforcePermissions)) {
                    // 提示弹窗，可重新申请授权
                    showDeniedDialog(enforce, lang, grantedListener, deniedListener, enforcePermissions);
                } else {
                    // Denials that touch no enforced group end here, with no dialog.
                    deniedListener.onPermissionDenied(true);
                }
            }
        }).request();
    }

    /**
     * Expands each enforced group with PermissionConstants.getPermissions and stops at the first
     * expanded permission found in the denied list. A null list or a null or empty group array
     * answers false, so without enforced groups no dialog is ever shown. Example: enforce holding
     * the storage group, and a denied list with one permission from that group's expansion, gives
     * true.
     */
    private static boolean checkEnforcePermission(List<String> permissionsDenied,String[] enforcePermissions) {
        if (permissionsDenied == null || enforcePermissions == null || enforcePermissions.length
                == 0) {
            return false;
        }
        for (String permissionGp : enforcePermissions) {
            String[] permissions = PermissionConstants.getPermissions(permissionGp);
            for (String permission : permissions) {
                if (permissionsDenied.contains(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkDangerousPermission(){
        // The same eight groups that requestDangerousPermission asks for, so callers can check
        // first and skip a request that isn't needed.
        return PermissionUtils.isGranted("android.permission-group.STORAGE", "android.permission-group.SMS",
                "android.permission-group.SENSORS", "android.permission-group.PHONE",
                "android.permission-group.LOCATION", "android.permission-group.CONTACTS",
                "android.permission-group.CAMERA", "android.permission-group.CALENDAR");
    }

    public static void requestDangerousPermission(boolean needEnforcePermission, String[] enforcePermissions,
                                                  final OnPermissionGrantedListener grantedListener,
                                                  final OnPermissionDeniedListener deniedListener) {
        // With no top activity, nothing is requested and no listener is called.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            return;
        }
        // The language object is built once for the enforced groups and passed on to any dialog
        // shown later.
        PermissionLang lang = PermissionLang.getInstance(currentActivity,enforcePermissions);
        request(needEnforcePermission, lang, grantedListener, deniedListener, enforcePermissions,
                "android.permission-group.STORAGE", "android.permission-group.SMS",
                "android.permission-group.SENSORS", "android.permission-group.PHONE",
                "android.permission-group.LOCATION", "android.permission-group.CONTACTS",
                "android.permission-group.CAMERA", "android.permission-group.CALENDAR");
    }

    /**
     * 显示授权对话框，可再次授权
     */
    public static void showDeniedDialog(final boolean needEnforcePermission,
                                        final PermissionLang lang,
                                        final OnPermissionGrantedListener grantedListener,
                                        final OnPermissionDeniedListener deniedListener,
                                        final String... permissions) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity).setTitle
                (lang.getTitleText())
                .setMessage(lang.getDeniedMsg())
                .setPositiveButton(lang.getPermissionRequestText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retries with the same array as both the enforced and the requested
                        // groups, so the second round asks only for the enforced groups, and any
                        // denial among them leads back to a dialog.
                        request(needEnforcePermission, lang, grantedListener, deniedListener, permissions, permissions);
                    }
                }).setCancelable(false);
        if (needEnforcePermission) {
            builder.setNegativeButton(lang.getExitGameText(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends the process without reporting to deniedListener.
                    System.exit(0);
                }
            });
        } else {
            builder.setNegativeButton(lang.getConfirmText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deniedListener.onPermissionDenied(true);
                }
            });
        }
        builder.create().show();
    }

    /**
     * 如果有权限被永久禁用，则弹框提示用户去系统设置开启权限。
     */
    public static void showOpenAppSettingDialog(final boolean needEnforcePermission,
                                                final PermissionLang lang,
                                                final OnPermissionDeniedListener deniedListener) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity).setTitle
                (lang.getTitleText()).setMessage(lang.getDeniedForeverMsg())
                .setPositiveButton(lang.getSettingText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports false before leaving for settings; nothing here checks the
                        // permissions again when the user comes back.
                        deniedListener.onPermissionDenied(false);
                        PermissionUtils.openAppSettings();
                    }
                }).setCancelable(false);
        if (needEnforcePermission) {
            builder.setNegativeButton(lang.getExitGameText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });
        } else {
            builder.setNegativeButton(lang.getConfirmText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deniedListener.onPermissionDenied(true);
                }
            });
        }
        builder.create().show();
    }

}
