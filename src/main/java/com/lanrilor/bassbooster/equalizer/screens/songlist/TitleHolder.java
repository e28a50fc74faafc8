/*
 * Holds a single TextView reference; its constructor is package-private and empty.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.widget.TextView;

public class TitleHolder {
    TextView titleView;

    TitleHolder() {
    }
}
