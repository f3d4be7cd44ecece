/*
 * Debug logging to the Android log, under the shared GALVAVEX tag unless a tag is given.
 */
package com.galvavex.app.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "GALVAVEX";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Log.d rejects a null message.
        Log.d(tag, msg == null ? "null" : msg);
    }
}
