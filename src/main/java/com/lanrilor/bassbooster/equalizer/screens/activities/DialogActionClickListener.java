/*
 * On click, dismisses the dialog first and then opens MainActivity's star-rating dialog. Unlike
 * ClearDataClickListener, it does not catch exceptions from that call.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.app.Dialog;
import android.view.View;

class DialogActionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DialogActionClickListener(MainActivity a, Dialog d) {
        this.activity = a;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showRateStarDialog(activity);
    }
}
