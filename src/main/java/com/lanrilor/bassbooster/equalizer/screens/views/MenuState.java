/*
 * Empty package-private interface; implementing it adds no methods at all.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

interface MenuState {
}
