/*
 * Sends the user to the system notification policy access settings and then closes the dialog.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Request access to "Do Not Disturb"
 */
class NotificationAccessListener implements View.OnClickListener {

    final BoostFragment fragment;
    final Dialog dialog;

    NotificationAccessListener(BoostFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        // Started through the fragment so the result, with request code 1000, is delivered to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 1000);
        dialog.dismiss();
    }
}
