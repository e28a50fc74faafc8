package com.lanrilor.bassbooster.equalizer.screens.views;

/**
 * Shared mutable timing, turn and scale values; they are static, so a change affects every user at once.
 */
public class AnimationConfig {
    public static float alphaStep = 0.025F;
    public static float scaleMin = 0.05F;

    public static int durationLong = 2000;
    public static int durationMedium = 3000;
    public static int rotationTurns = 30;
    public static int repeatCount = 1;
    public static int maxRepeatCount = 1;
    public static int slideDuration = 450;
    public static int delayShort = 550;
}
