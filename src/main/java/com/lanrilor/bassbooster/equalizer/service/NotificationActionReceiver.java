/*
 * Routes actions broadcast by the notification controls to the player service. The receiver holds
 * two service references: service is read for the playing state and passed into the calls, while
 * outer carries out next, prev, pause, play and exit. The previous-click action instead reads a
 * track position from the intent and calls the static previousTrack. The play action toggles
 * between pausing and playing the current entry of outer's playlist.
 */
package com.lanrilor.bassbooster.equalizer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

public class NotificationActionReceiver extends BroadcastReceiver {
    final PlayerMusicService outer;
    PlayerMusicService service;

    public NotificationActionReceiver(PlayerMusicService outerService, PlayerMusicService targetService) {
        super();
        outer = outerService;
        service = targetService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("mainapp.prev.click".equals(action)) {
            // The position is -1 when the intent carries no POSITION_MUSIC extra.
            int position = intent.getIntExtra("POSITION_MUSIC", -1);
            PlayerMusicService.previousTrack(service, position);
        } else if (action.equals("ACTION_NOTIFI_NEXT")) {
            outer.skipToNext(service);
        } else if (action.equals("ACTION_NOTIFI_PLAY")) {
            try {
                if (service.isPlaying) {
                    outer.pausePlayback(service);
                } else {
                    // A bad index or any failure from pause or play is caught and printed, so the
                    // broadcast still returns normally.
                    outer.play(outer.playlist.get(outer.app.currentIndex).getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("ACTION_NOTIFI_PREV")) {
            outer.playPrevious(service);
        } else if (action.equals("ACTION_NOTIFI_EXIT")) {
            outer.exitApp();
            // The notification is cancelled only after exitApp returns, using outer's context.
            MediaUtils.cancelNotification(outer.context);
        }
    }
}
