/*
 * Runs a render loop on its own thread for a VisualizerView. While running is true, it locks the
 * holder's canvas, has the view draw a frame, pads the frame to about 20 ms, posts the canvas,
 * then asks the view to fetch audio data. running must be set true before start(), or run() exits
 * at once; clearing it ends the loop after the current frame.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class DrawThread extends Thread {
    boolean running;
    private VisualizerView callback;
    private SurfaceHolder holder;

    DrawThread(SurfaceHolder surfaceHolder, VisualizerView visualizerView) {
        this.holder = surfaceHolder;
        this.callback = visualizerView;
    }

    @Override
    @SuppressLint("WrongCall")
    public final void run() {
        while (this.running) {
            Canvas canvas = null;
            try {
                canvas = this.holder.lockCanvas();
                // Drawing and the sleep both happen while the holder's monitor is held, so other
                // code syncing on the holder waits for the whole frame.
                synchronized (this.holder) {
                    long startTime = System.currentTimeMillis();
                    if (canvas != null) {
                        this.callback.onDraw(canvas);
                    }
                    // keep each frame at about 20 ms
                    int sleepTime = (int) (20 - (System.currentTimeMillis() - startTime));
                    // A frame that already took 20 ms or more skips the sleep. An interrupt only
                    // cuts the sleep short.
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                if (canvas != null) {
                    this.holder.unlockCanvasAndPost(canvas);
                    // Clearing the reference keeps the failure path from posting the same canvas
                    // twice.
                    canvas = null;
                }
                this.callback.getLocalGrabAudioData();
                // On success, continue skips the failure path below. A Throwable ends only this
                // iteration, not the loop.
                continue;
            } catch (Throwable e) {
            }
            // Any failure lands here; a canvas not yet posted is posted so the surface stays unlocked.
            if (canvas != null) {
                this.holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
