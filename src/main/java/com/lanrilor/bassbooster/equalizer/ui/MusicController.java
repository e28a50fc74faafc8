package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.os.Handler;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;

/**
 * The analytics session of the main screen; prefKey names the flag set once the app has been closed.
 */
public class MusicController {
    static final String KEY_CLOSED_ONCE = "closedonce";
    /**
     * The most recently created instance; pauseAll flags only this one.
     */
    static MusicController current;

    public String primaryId;
    public String secondaryId;
    public Handler handler = new Handler();
    public Context context;
    public String prefKey = KEY_CLOSED_ONCE;
    public boolean paused;

    public MusicController(MainActivity activity) {
        // The application context, unlike the activity, stays valid after the screen closes.
        context = activity.getApplicationContext();
        current = this;
    }

    public static void pauseAll() {
        if (current != null) {
            current.paused = true;
        }
    }
}
