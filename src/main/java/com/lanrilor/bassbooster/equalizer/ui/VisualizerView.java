/*
 * Draws an audio visualizer on a SurfaceView in one of five styles chosen by the public mode
 * field: mirrored line pairs, expanding circles, a bar strip of samples, and two looping
 * image-asset animations. surfaceCreated starts an AudioCapture of size 512, reads a first buffer
 * into audioData and then starts a DrawThread with running set; surfaceDestroyed clears running
 * and joins it. Modes 0 and 1 shift the newest audioData[0] into a shared 50-entry history. They
 * colour what they draw from getV0NextColor, which cycles one colour across all their lines and
 * circles.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VisualizerView extends SurfaceView implements SurfaceHolder.Callback {
    private int[] audioData;
    private DrawThread renderThread;
    private AudioCapture audioSource;
    private int frameCount = 0;
    /**
     * 6 * 42 = 252, so channel levels 0 to 6 map to 0 to 252 and stay within the 0 to 255 range.
     */
    private int colorStep = 42;
    public int mode;
    private int[] history = new int[500];
    /**
     * Fifty [x, y] circle centres, newest at index 0; -10000 marks a slot with no circle.
     */
    private int[][] dots = new int[50][2];
    private Paint paint = new Paint();
    private int color;
    /**
     * Must be above 1, because onDraw divides by bandCount - 1.
     */
    private int bandCount = 10;
    private float phase = 0.5f;
    public int colorScheme = 0;
    private int redLevel = 0;
    private int greenLevel = 6;
    private int blueLevel = 6;
    /**
     * Number of getV0NextColor calls between colour steps.
     */
    private int frameInterval = 200;
    private long lastFrameTime;
    private long currentTime;
    /**
     * Indexed by 120 + sample, so samples from -120 to 120 fit; others throw and are caught in
     * onDraw.
     */
    private int[] histogram = new int[241];
    private boolean dataReady = false;
    private Bitmap frameBitmap = null;
    private String anim3Dir;
    private String[] anim3Frames;
    private int anim3Index;
    private String anim4Dir;
    private String[] anim4Frames;
    private int anim4Index;
    private Context context;

    // Walks the colour around the edges of the RGB cube, one step every frameInterval calls.
    private int getV0NextColor() {
        int colorStep = this.colorStep;
        int col = Color.rgb(redLevel * colorStep, greenLevel * colorStep, blueLevel * colorStep);

        if (redLevel == 0 && blueLevel == 6 && greenLevel != 0) {
            if (frameCount % frameInterval == 0) {
                greenLevel--;
            }
        } else if (greenLevel == 0 && blueLevel == 6 && redLevel != 6) {
            if (frameCount % frameInterval == 0) {
                redLevel++;
            }
        } else if (redLevel == 6 && greenLevel == 0 && blueLevel != 0) {
            if (frameCount % frameInterval == 0) {
                blueLevel--;
            }
        } else if (redLevel == 6 && blueLevel == 0 && greenLevel != 6) {
            if (frameCount % frameInterval == 0) {
                greenLevel++;
            }
        } else if (greenLevel == 6 && blueLevel == 0 && redLevel != 0) {
            if (frameCount % frameInterval == 0) {
                redLevel--;
            }
        } else if (redLevel == 0 && greenLevel == 6 && blueLevel != 6 && frameCount % frameInterval == 0) {
            blueLevel++;
        }

        // frameCount counts calls, not frames. Mode 0 calls once per line pair and mode 1 fifty
        // times per frame, so at frameInterval 200 each 6-step edge takes 1200 calls and a full
        // loop takes 7200. The returned colour is the one from before the step.
        frameCount++;
        return col;
    }

    public VisualizerView(Context context) {
        super(context);
        this.context = context;
        getHolder().addCallback(this);

        AssetManager assetMgr = context.getAssets();
        anim3Dir = "";
        anim4Dir = "";

        // If listing fails, the trace is printed and the frame arrays stay null.
        try {
            anim3Frames = assetMgr.list("anim3");
            anim4Frames = assetMgr.list("anim4");
        } catch (IOException e) {
            e.printStackTrace();
        }

        anim3Index = 0;
        anim4Index = 0;
    }

    /**
     * Loops until one readData call returns without a NullPointerException. On the first pass
     * dataReady is false, so it reads and sets the flag; the next pass sees true, resets the flag
     * and returns.
     */
    final void getLocalGrabAudioData() {
        while (true) {
            if (dataReady) {
                dataReady = false;
                return;
            }

            try {
                audioData = audioSource.readData();
                dataReady = true;
            } catch (NullPointerException npe) {
                // ignore
            }
        }
    }

    public final void onDraw(Canvas canvas) {
        if (mode == 0) {
            canvas.drawARGB(255, 0, 0, 0);

            int[] temp = new int[50];
            // Shifting the first 50 entries right by one puts the newest sample at 0 and drops
            // entry 49.
            System.arraycopy(history, 0, temp, 0, 50);

            history[0] = audioData[0];
            System.arraycopy(temp, 0, history, 1, 49);

            for (int i = 0; i < bandCount; i++) {
                // A 0 or -1 ends the whole frame, not just this band: if history[3] is 0, only
                // bands 0 to 2 are drawn.
                if (history[i] == 0 || history[i] == -1) {
                    return;
                }

                // Example: height 1000 and 10 bands give the integer step 1000/2/9 = 55, so band 0
                // sits 27.5 px from centre and band 9 sits 522.5 px.
                float offset = (i + phase) * (canvas.getHeight() / 2 / (bandCount - 1));

                // |v| of 50 or more gives 20, 35 to 49 gives 15, 25 to 34 gives 10, 15 to 24 gives
                // 3, 5 to 14 gives 2, and below 5 gives 1.
                int thickness;
                if (Math.abs(history[i]) >= 50) {
                    thickness = 20;
                } else if (Math.abs(history[i]) >= 50 || Math.abs(history[i]) < 35) {
                    thickness = Math.abs(history[i]) < 35 && Math.abs(history[i]) >= 25 ? 10
                                : (Math.abs(history[i]) < 25 && Math.abs(history[i]) >= 15) ? 3
                                : (Math.abs(history[i]) < 15 && Math.abs(history[i]) >= 5) || Math.abs(history[i]) >= 5 ? 2 : 1;
                } else {
                    thickness = 15;
                }

                paint.setColor(getV0NextColor());
                paint.setStrokeWidth(thickness);

                try {
                    histogram[120 + history[i]]++;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Negative samples draw two horizontal lines mirrored about the vertical centre;
                // other samples draw two vertical lines mirrored about the horizontal centre.
                if (history[i] < 0) {
                    canvas.drawLine(0, (int) (offset + canvas.getHeight() / 2), canvas.getWidth(), (int) (offset + canvas.getHeight() / 2), paint);
                    canvas.drawLine(0, (int) (canvas.getHeight() / 2 - offset), canvas.getWidth(), (int) (canvas.getHeight() / 2 - offset), paint);
                } else {
                    canvas.drawLine((int) (offset + canvas.getWidth() / 2), 0, (int) (offset + canvas.getWidth() / 2), canvas.getHeight(), paint);
                    canvas.drawLine((int) (canvas.getWidth() / 2 - offset), 0, (int) (canvas.getWidth() / 2 - offset), canvas.getHeight(), paint);
                }
            }
        } else if (mode == 1) {
            canvas.drawARGB(200, 0, 4, 20);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10);

            int[] temp = new int[50];
            for (int i = 0; i < 50; i++) {
                temp[i] = history[i];
            }

            history[0] = audioData[0];
            for (int i = 1; i < 50; i++) {
                history[i] = temp[i - 1];
            }

            int[][] tempDots = new int[50][2];
            for (int i = 0; i < 50; i++) {
                tempDots[i][0] = dots[i][0];
                tempDots[i][1] = dots[i][1];
            }

            // A new dot appears only when the newest magnitude beats both earlier ones by more
            // than 20: after 10 and 15, a 40 qualifies since 40 > 35 and 40 > 30.
            if (Math.abs(audioData[0]) > Math.abs(history[1]) + 20 && Math.abs(audioData[0]) > Math.abs(history[2]) + 20) {
                dots[0][0] = (int) (Math.random() * canvas.getWidth());
                dots[0][1] = (int) (Math.random() * canvas.getHeight());
            } else {
                dots[0][0] = -10000;
                dots[0][1] = -10000;
            }

            for (int i = 1; i < 50; i++) {
                dots[i][0] = tempDots[i - 1][0];
                dots[i][1] = tempDots[i - 1][1];
            }

            for (int i = 0; i < 50; i++) {
                paint.setColor(getV0NextColor());
                // The radius grows with a dot's age: at height 1000, slot 10 has radius 100. Slot
                // 0 has radius 0 and is skipped, so a new dot shows from the next frame on.
                double radius = i * ((canvas.getHeight() / 2) / 50.0);

                // The (0, 0) test skips slots that still hold the zero-filled initial values.
                if (!(radius < 0.01f) && dots[i][0] != -10000 && dots[i][1] != -10000 &&
                        (dots[i][0] != 0 || dots[i][1] != 0)) {
                    canvas.drawCircle(dots[i][0], dots[i][1], (float) radius, paint);
                }
            }

            paint.setStyle(Paint.Style.FILL);
        } else if (mode == 2) {
            canvas.drawARGB(255, 0, 4, 20);
            // Draws every tenth sample, 0 to 510, which makes 52 bars; audioData must therefore
            // hold at least 511 entries.
            for (int i = 0; i < 512; i += 10) {
                if (colorScheme == 0) {
                    color = Color.rgb(25, 229, 225);
                } else if (colorScheme == 1) {
                    color = Color.rgb(25, 229, 119);
                } else if (colorScheme == 2) {
                    color = Color.rgb(0, 130, 253);
                } else if (colorScheme == 3) {
                    color = Color.rgb(207, 218, 55);
                } else if (colorScheme == 4) {
                    color = Color.rgb(253, 0, 126);
                } else if (colorScheme == 5) {
                    color = Color.rgb(165, 116, 255);
                } else if (colorScheme == 6) {
                    color = Color.rgb(202, 10, 10);
                }

                paint.setColor(color);
                // Each bar spans plus and minus four times the sample around the vertical centre.
                // Bars are laid out from the right edge leftwards: at width 1024, i = 10 gives
                // left 1004 and right 994.
                int top = canvas.getHeight() / 2 + audioData[i] * 4;
                int bottom = canvas.getHeight() / 2 - audioData[i] * 4;
                int left = canvas.getWidth() - canvas.getWidth() * i / 512;
                int right = canvas.getWidth() - (i + 5) * canvas.getWidth() / 512;
                canvas.drawRect(left, top, right, bottom, paint);
            }
        } else if (mode == 3) {
            try {
                // The bitmap is loaded again each frame; a failed load keeps the previous
                // frameBitmap.
                frameBitmap = AssetUtils.loadBitmap(context, anim3Dir + anim3Frames[anim3Index]);
            } catch (Exception e) {
            }

            if (frameBitmap != null) {
                canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
            currentTime = System.currentTimeMillis();

            // The frame advances at most once per call and only after 85 ms; lastFrameTime is
            // shared with mode 4.
            if (currentTime - lastFrameTime >= 85) {
                anim3Index++;
                lastFrameTime = currentTime;
            }

            if (anim3Index >= anim3Frames.length) {
                anim3Index = 0;
            }

        } else if (mode == 4) {
            try {
                frameBitmap = AssetUtils.loadBitmap(context, anim4Dir + anim4Frames[anim4Index]);
            } catch (Exception e) {
            }

            if (frameBitmap != null) {
                canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
            currentTime = System.currentTimeMillis();

            if (currentTime - lastFrameTime >= 85) {
                anim4Index++;
                lastFrameTime = currentTime;
            }

            if (anim4Index >= anim4Frames.length) {
                anim4Index = 0;
            }
        } else {
            // Any other mode value just clears the view to black.
            canvas.drawARGB(255, 0, 0, 0);
        }
    }

    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public final void surfaceCreated(SurfaceHolder holder) {
        // The source is started and a first buffer read before the thread starts, so audioData is
        // set by the time rendering begins.
        audioSource = new AudioCapture(512);
        audioSource.start();
        getLocalGrabAudioData();
        renderThread = new DrawThread(getHolder(), this);
        renderThread.running = true;
        renderThread.start();
    }

    public final void surfaceDestroyed(SurfaceHolder holder) {
        try {
            renderThread.running = false;
            // join blocks until the thread ends; an interrupt is ignored.
            renderThread.join();
        } catch (InterruptedException e) {
        }
    }
}
