/*
 * Links the playback seek bar to MainActivity. While the thumb moves, it shows the time the
 * position maps to. On release it seeks the shared player, refreshes the play button and song
 * title, and starts the progress-update thread the first time. isSeeking is raised on touch and
 * cleared on release. All work is wrapped so exceptions are printed, not thrown.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.widget.SeekBar;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    SeekBarProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // With no songs, the time reads 00:00 and nothing else runs.
            if (activity.songList == null || activity.songList.size() == 0) {
                activity.currentTimeView.setText("00:00");
                return;
            }
            // An out-of-range index is reset to 0 in the shared app state before it is used.
            if (activity.app.currentIndex >= activity.songList.size()) {
                activity.app.currentIndex = 0;
            }
            long duration = activity.songList.get(activity.app.currentIndex).getDuration();
            // Values outside 0..100 are forced to 0, so 120 shows the start time.
            if (progress > 100 || progress < 0) {
                progress = 0;
            }
            // When activity.progressBar sits at the seek bar's maximum, the player skips to the
            // next track.
            if (activity.progressBar.getProgress() == seekBar.getMax()) {
                MainActivity.sharedPlayer.skipToNext();
            }
            // For example, progress 50 with a max of 100 on a duration of 200000 gives 0.5 ×
            // 200000 = 100000, which formatTime renders.
            long position = (long) ((progress * 1.0f / activity.progressBar.getMax()) * duration);
            activity.currentTimeView.setText(AssetUtils.formatTime(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (activity.songList == null || activity.songList.size() == 0) {
                return;
            }
            if (activity.app.currentIndex >= activity.songList.size()) {
                activity.app.currentIndex = 0;
            }
            if (activity.progressBar.getProgress() == seekBar.getMax()) {
                MainActivity.sharedPlayer.skipToNext();
            }
            activity.isSeeking = false;
            // The raw seek-bar progress is passed as the percentage to seek to.
            MainActivity.sharedPlayer.seekToPercent(seekBar.getProgress());
            activity.playPauseButton.setImageResource(R.drawable.ic_play_new);
            activity.songNameView.setText(activity.songList.get(activity.app.currentIndex).getTitle());
            activity.seekCompleted = true;
            // threadStarted ensures that only the first release creates and starts a
            // ProgressUpdateThread; later releases reuse it.
            if (!activity.threadStarted) {
                activity.isActive = true;
                try {
                    activity.updateThread = new ProgressUpdateThread(activity);
                    activity.updateThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.threadStarted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
