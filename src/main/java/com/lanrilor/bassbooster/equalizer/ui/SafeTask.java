/*
 * Runnable whose run calls the subclass's execute and prints any Throwable instead of rethrowing
 * it.
 */
package com.lanrilor.bassbooster.equalizer.ui;

public abstract class SafeTask implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
