/*
 * Stand-in for the update SDK's entry point (com.excelliance.lbsdk.LebianSdk). It only records and
 * logs that the user agreed to the privacy policy; it downloads and updates nothing.
 */
package com.excelliance.lbsdk;

import android.app.Application;
import android.util.Log;

public class LebianSdk {
    private static boolean sPrivacyChecked;

    public static void setPrivacyChecked(Application application) {
        sPrivacyChecked = true;
        Log.d("LebianSdk", "privacy checked for " + application.getPackageName());
    }

    public static boolean isPrivacyChecked() {
        return sPrivacyChecked;
    }
}
