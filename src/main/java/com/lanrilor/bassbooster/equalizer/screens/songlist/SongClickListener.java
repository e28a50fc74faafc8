/*
 * Handles a tap on a song row. It maps the row to its allSongs index, saves that as selected and
 * as "POSITION", starts the activity's update thread when threadStarted is false, sets
 * app.currentIndex and calls playCurrent on the shared player. It then updates the activity's
 * button image, song title and total time and redraws the list. Everything runs in one try, so any
 * failure is only logged.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.utils.EventLogger;

class SongClickListener implements View.OnClickListener {
    final int position;
    final long duration;
    final SongAdapter adapter;

    SongClickListener(SongAdapter adapter, int songPosition, long songDuration) {
        this.adapter = adapter;
        position = songPosition;
        duration = songDuration;
    }

    @Override
    public void onClick(View view) {
        try {
            // position counts rows of the shown (possibly filtered) list; the player wants the
            // song's index in the whole list.
            int index = adapter.allSongs.indexOf(adapter.displayedSongs.get(position));
            adapter.selectedPosition = index;
            EventLogger.putInt("POSITION", index, adapter.context);
            // The update thread is started only when the activity reports it has not started one
            // yet.
            if (!adapter.activity.threadStarted) {
                adapter.activity.isActive = true;
                adapter.activity.startUpdateThread();
            }
            adapter.activity.app.currentIndex = index;
            MainActivity.sharedPlayer.playCurrent();
            adapter.activity.isVisible = true;
            adapter.activity.playPauseButton.setImageResource(R.drawable.ic_play_new);
            adapter.activity.songNameView.setText(adapter.displayedSongs.get(position).getTitle());
            // The duration is the value captured when the row was bound, so it is not looked up
            // again here.
            adapter.activity.totalTimeView.setText(AssetUtils.formatTime(duration));
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
