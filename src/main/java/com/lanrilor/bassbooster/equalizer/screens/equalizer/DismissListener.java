/*
 * Closes the dialog it was created with when its view is clicked, and does nothing else.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

    final BoostFragment fragment;
    final Dialog dialog;

    DismissListener(BoostFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
