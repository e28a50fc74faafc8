/*
 * A BoostServiceConnection that passes the fragment to its parent constructor twice and also keeps
 * it in its own final field.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

class DefaultServiceConnection extends BoostServiceConnection {
    final EqualizerFragment fragment;

    DefaultServiceConnection(EqualizerFragment equalizerFragment, EqualizerFragment equalizerFragment2) {
        super(equalizerFragment, equalizerFragment2);
        this.fragment = equalizerFragment;
    }
}
