/*
 * Connects a fragment to the equalizer service. On connect, the binder becomes host.engine, and
 * then the sliders, preset names, mode and enabled state are loaded, in that order.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;

public class BoostServiceConnection implements ServiceConnection {
    final EqualizerFragment owner;
    EqualizerFragment host;

    public BoostServiceConnection(EqualizerFragment owner, EqualizerFragment host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The engine is set before the loaders run, so host already carries it when they are
        // called. A binder of any other type throws ClassCastException.
        host.engine = (EqualizerControl) service;
        EqualizerFragment.initSliders(host);
        EqualizerFragment.loadPresetNames(host);
        EqualizerFragment.restoreMode(host);
        EqualizerFragment.restoreEnabled(host);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
