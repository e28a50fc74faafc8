/*
 * Receiver of the position passed by Broadcaster's notify methods.
 */
package com.lanrilor.bassbooster.equalizer.events;

public interface ItemCallback {
    void onValueChanged(int position);
}
