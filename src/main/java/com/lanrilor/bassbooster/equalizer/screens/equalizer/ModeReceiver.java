/*
 * Broadcast receiver that ModeFragment registers for mode.bc.action; each broadcast clears the
 * fragment's mode selection and then hides the edit button to match.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ModeReceiver extends BroadcastReceiver {
	final ModeFragment owner;
    final ModeFragment fragment;

    public ModeReceiver(ModeFragment ownerFragment, ModeFragment modefragment) {
        super();
        owner = ownerFragment;
        fragment = modefragment;
    }

    public final void onReceive(Context context, Intent intent) {
        fragment.resetSelection();
        fragment.updateModeButton();
    }
}
