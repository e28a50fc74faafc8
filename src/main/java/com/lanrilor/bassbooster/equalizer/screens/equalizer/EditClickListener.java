/*
 * Click handler for the edit button; it keeps the fragment it was built with, and its onClick body
 * is empty.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final EqualizerFragment fragment;

    EditClickListener(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    @Override
    public void onClick(View view) {

    }
}
