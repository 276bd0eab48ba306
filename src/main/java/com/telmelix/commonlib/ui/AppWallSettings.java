/*
 * Keeps six process-wide hide flags as public static fields that any code may flip, and writes two
 * booleans to a private preferences file; each setter opens that file, edits one key and applies
 * it without waiting for the write.
 */
package com.telmelix.commonlib.ui;

import android.content.Context;

/**
 * Which entries the app list hides, and the app wall badge and hint flags kept in
 * SharedPreferences.
 */
public class AppWallSettings {
    /**
     * All six start false and are not persisted, so every entry shows again once the process
     * restarts.
     */
    public static boolean hideHoneyVideo = false;
    public static boolean hideVoiceRecorder = false;
    public static boolean hideEyeProtection = false;
    public static boolean hideVoiceChanger = false;
    public static boolean hideCallRecorder = false;
    public static boolean hideRingtoneMaker = false;

    private static final String PREFS_NAME = "app_wall_settings";

    public static void setShowAppWallBadge(Context context, boolean show) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("show_app_wall_badge", show).apply();
    }

    public static void setShowAppWallHint(Context context, boolean show) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("show_app_wall_hint", show).apply();
    }
}
