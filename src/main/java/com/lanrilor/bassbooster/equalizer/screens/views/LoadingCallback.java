/*
 * Callback with three hooks, one each for begin, finish and reset.
 */
package com.lanrilor.bassbooster.equalizer.screens.views;

public interface LoadingCallback
{
    void onBegin();

    void onFinish();

    void onReset();
}
