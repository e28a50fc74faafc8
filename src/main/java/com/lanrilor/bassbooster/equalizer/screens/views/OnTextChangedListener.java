/*
 * Single callback that receives a text value as a CharSequence.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

public interface OnTextChangedListener
{
    void onTextChanged(CharSequence text);
}
