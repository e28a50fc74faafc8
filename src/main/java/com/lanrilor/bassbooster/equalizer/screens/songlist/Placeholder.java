/*
 * Declares an empty package-private class with no members.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

class Placeholder {
}
