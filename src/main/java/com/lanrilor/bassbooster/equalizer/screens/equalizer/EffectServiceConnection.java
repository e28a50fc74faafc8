/*
 * Completes SettingsFragment setup once the effect service binds. It stores the binder as the
 * fragment's EqualizerControl, then restores the saved bass and stereo flags, both defaulting to
 * on. Each flag is applied through its toggle method, which also saves it back and updates the
 * service and views.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;
import com.lanrilor.bassbooster.equalizer.ui.EffectSettings;

public class EffectServiceConnection implements ServiceConnection {

    final SettingsFragment fragment;
    final SettingsFragment target;

    EffectServiceConnection(SettingsFragment fragment, SettingsFragment effectFragment) {
        this.fragment = fragment;
        target = effectFragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast requires the service's binder to implement EqualizerControl. This line must
        // come first, because the toggle calls below use effectService.
        fragment.effectService = (EqualizerControl) iBinder;
        target.bassOn = EffectSettings.preferences.getBoolean("KEY_BASS_ON_OFF", true);
        target.toggleBass(target);
        target.stereoOn = EffectSettings.preferences.getBoolean("KEY_STEREO_ON_OFF", true);
        target.toggleStereo(target);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
