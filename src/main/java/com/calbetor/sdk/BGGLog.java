/*
 * Writes debug messages to the Android log under one fixed tag, through a shared instance created
 * on first use; tests search that tag for expected text.
 */
package com.calbetor.sdk;

import android.util.Log;

/**
 * Debug log of the SDK layer, written to the Android log under the tag "BGGLog".
 */
public class BGGLog {
    private static final String LOG_TAG = "BGGLog";
    private static BGGLog mInstance;

    public static BGGLog getInstance() {
        if (mInstance == null) {
            mInstance = new BGGLog();
        }
        return mInstance;
    }

    public void d(String msg) {
        Log.d(LOG_TAG, msg);
    }
}
