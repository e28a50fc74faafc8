/*
 * Reacts to a rating change by logging it and showing a toast. Ratings above four also open the
 * store page. The dialog is dismissed in every case.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.app.Dialog;
import android.widget.RatingBar;
import android.widget.Toast;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.ui.AnalyticsLogger;

class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    final MainActivity activity;
    final Dialog dialog;

    RatingBarListener(MainActivity a, Dialog d) {
        this.activity = a;
        this.dialog = d;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so a 3.5 rating is logged as "3stars". The float value is kept
        // separately for the threshold test.
        int stars = (int) ratingBar.getRating();
        final float currentRating = ratingBar.getRating();
        // Only ratings strictly above 4.0 take this branch; exactly 4.0 goes to the thank-you
        // path.
        if (currentRating > 4.0) {
            try {
                AnalyticsLogger.logEvent(activity, "rate", "5stars");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            Toast.makeText(activity, R.string.rate_on_play, Toast.LENGTH_LONG).show();
            AnalyticsLogger.openStore(activity);
        } else {
            try {
                AnalyticsLogger.logEvent(activity, "rate", stars + "stars");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            Toast.makeText(activity, R.string.rate_tanks_rate, Toast.LENGTH_LONG).show();
        }
        // fromUser is not checked, so any rating change, user-made or not, ends with the dialog
        // dismissed.
        dialog.dismiss();
    }
}
