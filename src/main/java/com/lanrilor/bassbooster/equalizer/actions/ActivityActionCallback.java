package com.lanrilor.bassbooster.equalizer.actions;

import android.app.Activity;

/**
 * Receives the actions that ActionRouter routes to the activity.
 */
public interface ActivityActionCallback {

    void showLoadingDialog(Activity activity);

    void hideLoadingDialog(Activity activity);

    void handleParamAction(Activity activity, String param);

    void onDialogCancel();
}
