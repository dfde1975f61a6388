/*
 * Maps a permission group name to the runtime permissions it contains, so callers can ask for a
 * whole group with one string. Unknown strings pass through as one-element arrays, which lets
 * single permission names and group names be mixed in one request. Each call builds a fresh array,
 * so callers may change it.
 */
package com.calbetor.sdk.permission;

import android.Manifest;

/**
 * The dangerous permissions of each permission group that PermissionHelper and PermissionLang name.
 */
public final class PermissionConstants {

    /**
     * The private constructor keeps the class from being instantiated; only the static lookup is
     * used.
     */
    private PermissionConstants() {
    }

    /**
     * The permissions of a group name such as Manifest.permission_group.STORAGE; any other
     * string, a single permission for example, gives an array of just itself.
     */
    public static String[] getPermissions(String permission) {
        // A switch on a String needs a non-null argument; null throws NullPointerException before
        // any case is tried.
        switch (permission) {
            case Manifest.permission_group.CALENDAR:
                return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            case Manifest.permission_group.CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case Manifest.permission_group.CONTACTS:
                return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.GET_ACCOUNTS};
            case Manifest.permission_group.LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
            case Manifest.permission_group.MICROPHONE:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case Manifest.permission_group.PHONE:
                // PermissionUtils later filters this list against the manifest, so entries the app
                // does not request are dropped there, not here.
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                        Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS,
                        Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                        Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
                        Manifest.permission.PROCESS_OUTGOING_CALLS};
            case Manifest.permission_group.SENSORS:
                return new String[]{Manifest.permission.BODY_SENSORS};
            case Manifest.permission_group.SMS:
                return new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
                        Manifest.permission.RECEIVE_MMS};
            case Manifest.permission_group.STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                // For example, a single permission string, or a group name not listed above, comes
                // back alone in a one-element array.
                return new String[]{permission};
        }
    }
}
