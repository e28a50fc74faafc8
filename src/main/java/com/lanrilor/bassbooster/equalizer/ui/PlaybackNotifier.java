package com.lanrilor.bassbooster.equalizer.ui;

import android.app.Activity;
import android.util.Log;

/**
 * Session hooks of the analytics service, which is not part of the app: each is a log line.
 */
public class PlaybackNotifier {
    static final String TAG = "PlaybackNotifier";

    public static void update(Activity activity) {
        // The name is relative to the app package, such as "screens.activities.MainActivity".
        Log.d(TAG, "update " + activity.getLocalClassName());
    }

    public static void pause(Activity activity) {
        Log.d(TAG, "pause " + activity.getLocalClassName());
    }

    public static void resume(Activity activity) {
        Log.d(TAG, "resume " + activity.getLocalClassName());
    }
}
