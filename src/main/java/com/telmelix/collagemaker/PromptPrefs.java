/*
 * Stores the finger hint flag, the rate prompt flag and the rate chance count in one private
 * preferences file, through static getters and setters that each take a Context. Each call looks
 * the preferences up again. Setters write with apply, so a read sees the new value at once while
 * the disk write runs in the background.
 */
package com.telmelix.collagemaker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The finger hint and rate prompt flags and the rate chance count, kept in one preferences file.
 */
public class PromptPrefs {
    private static final String PREFS_NAME = "prompt_prefs";
    private static final String KEY_FINGER_PROMPT = "finger_prompt";
    private static final String KEY_PROMPT_RATE = "prompt_rate";
    private static final String KEY_RATE_CHANCE_COUNT = "rate_chance_count";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // On until set off.
    public static boolean isFingerPrompt(Context context) {
        return getPrefs(context).getBoolean(KEY_FINGER_PROMPT, true);
    }

    public static void setFingerPrompt(Context context, boolean show) {
        getPrefs(context).edit().putBoolean(KEY_FINGER_PROMPT, show).apply();
    }

    // On until set off.
    public static boolean isPromptRate(Context context) {
        return getPrefs(context).getBoolean(KEY_PROMPT_RATE, true);
    }

    public static void setPromptRate(Context context, boolean prompt) {
        getPrefs(context).edit().putBoolean(KEY_PROMPT_RATE, prompt).apply();
    }

    /**
     * The count is 0 until a value is stored; nothing here adds to it, so callers pass the new
     * total.
     */
    public static int getRateChanceCount(Context context) {
        return getPrefs(context).getInt(KEY_RATE_CHANCE_COUNT, 0);
    }

    public static void setRateChanceCount(Context context, int count) {
        getPrefs(context).edit().putInt(KEY_RATE_CHANCE_COUNT, count).apply();
    }
}
