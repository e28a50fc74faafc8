/*
 * Receives an open flag; SearchHideEndListener passes false after hiding search.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

public interface OnToggleListener
{
    void onToggle(boolean open);
}
