/*
 * Throttles seek-bar redraws. Each message stamps messageTime, and both seek bars are invalidated
 * only when more than 35 ms have passed since lastRedrawTime. Errors are printed, not rethrown.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            activity.messageTime = System.currentTimeMillis();
            // For example, with the last redraw at 1000, a message at 1030 is skipped (30), while
            // one at 1036 redraws and moves lastRedrawTime to 1036.
            if (activity.messageTime - activity.lastRedrawTime > 35) {
                activity.lastRedrawTime = activity.messageTime;
                activity.leftSeekBar.invalidate();
                activity.rightSeekBar.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
