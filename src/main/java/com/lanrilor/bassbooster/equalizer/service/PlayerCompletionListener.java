/*
 * Completion callback that calls start on the same finished MediaPlayer, which replays the track
 * from its beginning; the stored service reference is never read.
 */
package com.lanrilor.bassbooster.equalizer.service;

import android.media.MediaPlayer;
import android.support.annotation.RequiresApi;

class PlayerCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final PlayerMusicService service;

    PlayerCompletionListener(PlayerMusicService playerService) {
        super();
        service = playerService;
    }

    // Restarts the player once the track has finished.
    @Override
    @RequiresApi(api = 21)
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
