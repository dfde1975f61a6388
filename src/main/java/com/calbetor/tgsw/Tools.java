/*
 * Returns the context's package name through one static call.
 */
package com.calbetor.tgsw;

import android.content.Context;

public class Tools {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
