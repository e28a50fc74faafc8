/*
 * Click listener that only dismisses the Dialog it was built with, whichever view was clicked.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
