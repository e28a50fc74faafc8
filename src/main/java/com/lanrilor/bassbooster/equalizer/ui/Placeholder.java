/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrilor.bassbooster.equalizer.ui;

public class Placeholder {
}
