package com.lanrilor.bassbooster.equalizer.effect;

/**
 * Told by CircleBarIn of its new angle as it is turned.
 */
public interface OnChangeListener {
    void onChange(float degree);
}
