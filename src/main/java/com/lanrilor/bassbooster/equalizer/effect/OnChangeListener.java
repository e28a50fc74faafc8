package com.lanrilor.bassbooster.equalizer.effect;

/**
 * Declares no methods. CircleBarIn only checks whether one is set.
 */
public interface OnChangeListener {
}
