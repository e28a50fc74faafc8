package com.lanrilor.bassbooster.equalizer.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Analytics events (a log line, the service is not part of the app) and the flags of the rate dialog.
 */
public class AnalyticsLogger {
    static final String TAG = "AnalyticsLogger";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void logEvent(Context context, String category, String event) {
        Log.d(TAG, category + ": " + event);
    }

    /**
     * A key that was never written reads false.
     */
    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes the file later, so a getBoolean right after
        // already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isRateDisabled(Context context) {
        return getBoolean(context, "donotshowrate");
    }

    // True once the main screen has been closed, so the rate dialog comes from the second use on.
    public static boolean shouldShowRateDialog(Context context) {
        return getBoolean(context, MusicController.KEY_CLOSED_ONCE);
    }

    public static void openStore(Activity activity) {
        try {
            // The market scheme needs a store app. Without one, the web page of the listing opens
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
