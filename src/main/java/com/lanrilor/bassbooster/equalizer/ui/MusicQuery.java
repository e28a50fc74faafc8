package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;

/**
 * Holds the context whose content resolver the music query runs on.
 */
public class MusicQuery {
    public Context context;

    public MusicQuery(Context context) {
        // Stored as given, so an activity passed here stays referenced.
        this.context = context;
    }
}
