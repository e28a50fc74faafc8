/*
 * Handles the decline choice of the rating dialog: it dismisses the dialog, logs a no_thanks
 * event, then performs the activity's back action.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.app.Dialog;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.ui.AnalyticsLogger;

class RateLaterClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    RateLaterClickListener(MainActivity a, Dialog d) {
        this.activity = a;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // A logging failure is printed and swallowed, so onBackPressed still runs.
            AnalyticsLogger.logEvent(activity, "rate", "no_thanks");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Calling onBackPressed directly means declining also triggers whatever back handling
        // MainActivity has.
        activity.onBackPressed();
    }
}
