package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.os.AsyncTask;

import com.lanrilor.bassbooster.equalizer.application.PlayerMusicApplication;
import com.lanrilor.bassbooster.equalizer.music.MusicLoader;

/**
 * Loads the device's songs off the main thread, then shows the current song's name.
 */
class LoadingSplashTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    LoadingSplashTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs off the main thread. The list is read only in onPostExecute, which AsyncTask runs
        // on the main thread after this returns.
        activity.songList = MusicLoader.loadSongs(activity);
        // activity.app is set only after this task is started, so the application is read here.
        ((PlayerMusicApplication) activity.getApplication()).loadMusicList();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // An index at or past the end, including any index on an empty list, leaves the name as it
        // was. A negative index makes get throw.
        if (activity.songList.size() > activity.app.currentIndex) {
            activity.songNameView.setText(activity.songList.get(activity.app.currentIndex).getTitle());
        }
    }
}
