/*
 * Declares an empty interface with no methods.
 */
package com.lanrilor.bassbooster.equalizer.ui;

public interface Callback {
}
