/*
 * Reads and writes per-level flags in the dialog preferences, keyed by game type, that decide
 * whether the rules dialog is skipped.
 */
package com.zendavex.unlockpuzzleapp;

import android.content.SharedPreferences;

public class GameUtil {
    static String ALERT_DIALOG = "alert_dialog";
    public static boolean isHideDialog(SharedPreferences preferences, String gameType) {
        // Defaults to false, so the dialog shows until it is hidden.
        return preferences.getBoolean(gameType, false);
    }
    public static void setDialogPreference(SharedPreferences preferences, String gameType,
                                           boolean hideDialog) {
        preferences.edit().putBoolean(gameType,hideDialog).commit();
    }
}
