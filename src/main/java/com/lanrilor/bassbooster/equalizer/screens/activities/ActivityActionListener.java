/*
 * Handles MainActivity's activity-level action callbacks. It shows or hides the activity's shared
 * loading dialog against a given host, and turns string action codes into UI steps: opening the
 * music list, opening the boosted screen, closing the full-screen visualizer or closing the main
 * menu. It reads and writes MainActivity fields directly, so those fields must be set before
 * callbacks arrive.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.app.Activity;

import com.lanrilor.bassbooster.equalizer.actions.ActivityActionCallback;
import com.lanrilor.bassbooster.equalizer.dialogs.MusicListDialog;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.BoostFragment;

class ActivityActionListener implements ActivityActionCallback {
    final MainActivity activity;

    ActivityActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoadingDialog(final Activity host) {
        // Nothing happens when no dialog exists or the host is finishing, so the dialog is never
        // attached to a window that is going away; the owner is reset to whichever host asks.
        if (activity.loadingDialog != null && !host.isFinishing()) {
            activity.loadingDialog.setOwnerActivity(host);
            activity.loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog(final Activity host) {
        if (activity.loadingDialog != null && !host.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void handleParamAction(Activity host, String param) {
        // A switch on a String throws NullPointerException for a null param. Any unknown code
        // falls through to default and is ignored.
        switch (param) {
            case "PARAM_CLICK_MUSIC":
                // These are the same three steps MusicClickListener takes when MediaUtils is not
                // ready: a fresh dialog replaces any earlier reference, and then the dark
                // background is shown.
                activity.musicListDialog = new MusicListDialog(activity);
                activity.musicListDialog.show();
                activity.setDarkBgVisible(true);
                break;
            case "PARAM_BOOSTER": {
                // The static instance is null while no boost fragment is alive, and then the
                // action is dropped silently.
                BoostFragment frag = BoostFragment.getInstance();
                if (frag != null) {
                    frag.openBoostedScreen();
                }
                break;
            }
            case "PARAM_FULLSCREEN_VISUALIZER_TO_EFFECT": {
                // A null instance means no full-screen visualizer is open, so there is nothing to
                // finish.
                FullScreenActivity fs = FullScreenActivity.getInstance();
                if (fs != null) {
                    fs.finish();
                }
                break;
            }
            case "PARAM_CLICK_TAB_VIEWPAGER": {
                if (activity.mainMenuDialog != null) {
                    activity.mainMenuDialog.closeMenu();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDialogCancel() {
    }
}
