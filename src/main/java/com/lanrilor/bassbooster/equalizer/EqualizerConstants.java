/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanrilor.bassbooster.equalizer;

public final class EqualizerConstants {
}
