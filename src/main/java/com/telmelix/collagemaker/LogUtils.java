/*
 * Writes debug messages to Logcat under the single tag LogUtils.
 */
package com.telmelix.collagemaker;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    // One debug line.
    public static void log(String message) {
        Log.d(TAG, message);
    }
}
