/*
 * On click, dismisses the dialog and then asks MainActivity to show its feedback rate dialog. Any
 * Throwable from that call is printed and swallowed, so the click cannot crash.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.app.Dialog;
import android.view.View;

class ClearDataClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ClearDataClickListener(MainActivity a, Dialog d) {
        this.activity = a;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            MainActivity.showFeedbackRateDialog(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
