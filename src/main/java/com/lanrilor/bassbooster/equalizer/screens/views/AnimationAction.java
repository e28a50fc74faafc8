package com.lanrilor.bassbooster.equalizer.screens.views;

/**
 * Commands that performAction applies to every animator of an AnimatedViewBase.
 */
public enum AnimationAction {
    START, // Start animation
    END,   // End animation immediately
    CANCEL // Cancel animation
}
