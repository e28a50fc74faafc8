package com.lanrilor.bassbooster.equalizer.screens.views;

/**
 * Shared mutable timing and alpha values; they are static, so a change affects every user at once.
 */
public class AnimationConfig {
    public static float alphaStep = 0.025F;
    public static float alphaMax = 0.05F;

    public static int durationLong = 2000;
    public static int durationMedium = 3000;
    public static int durationShort = 30;
    public static int repeatCount = 1;
    public static int maxRepeatCount = 1;
    public static int delayLong = 450;
    public static int delayShort = 550;
}
