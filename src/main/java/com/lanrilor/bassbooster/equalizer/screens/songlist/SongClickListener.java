package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.view.View;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.util.EventLogger;

class SongClickListener implements View.OnClickListener {
    final int position;
    final long duration;
    final SongAdapter adapter;

    SongClickListener(SongAdapter adapterObj, int songPosition, long songDuration) {
        adapter = adapterObj;
        position = songPosition;
        duration = songDuration;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.selectedPosition = position;
            EventLogger.putInt("POSITION", position, adapter.context);
            if (!adapter.activity.threadStarted) {
                adapter.activity.isActive = true;
                adapter.activity.startUpdateThread();
            }
            adapter.activity.app.currentPosition = position;
            MainActivity.sharedPlayer.play();
            adapter.activity.isVisible = true;
            adapter.activity.playPauseButton.setImageResource(R.drawable.ic_play_new);
            adapter.activity.songNameView.setText(adapter.displayedSongs.get(position).getTitle());
            adapter.activity.totalTimeView.setText(AssetUtils.formatTime(duration));
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
