/*
 * Declares an empty public class with no members.
 */
package com.lanrilor.bassbooster.equalizer.ui;

public class SettingsStub {
}
