/*
 * SearchHideEndListener calls this after the hide animation ends, before resetState.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

public interface OnSearchDismissListener
{
    void onDismiss();
}
