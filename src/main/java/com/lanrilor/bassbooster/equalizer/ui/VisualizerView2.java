/*
 * Draws one of five audio-driven visualizer styles, chosen by the fragment's visualizerIndex. It
 * paints plain black when the shared player is null or not playing, or when the index is outside
 * 0–4. Styles 0 and 1 push fftData[0] into a 50-deep history each frame and draw mirrored lines or
 * expanding circles from it. Style 2 draws bars from every tenth fftData entry. Styles 3 and 4
 * play image sequences from the anim3 and anim4 assets. Colour comes either from a fixed palette
 * chosen by nextColor or from a slowly cycling hue in getV0NextColor, whose counters persist
 * across frames.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.VisualizerFragment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;

public class VisualizerView2 extends View {
    private MainActivity activity;
    private VisualizerFragment listener;
    private Bitmap bitmap = null;
    private AssetManager assets;
    private String folder1;
    private String folder2;
    private String[] frames1;
    private String[] frames2;
    private int frameIndex1;
    private int frameIndex2;
    /**
     * Time of the last frame advance for the image sequences; styles 3 and 4 share it.
     */
    public long lastFrameTime;
    private long now;
    /**
     * Palette index cycled 0–6 by nextColor.
     */
    public int colorScheme = 0;
    /**
     * Only the first 50 entries are used, as a history with the newest value at index 0.
     */
    private int[] samples = new int[500];
    private Paint paint = new Paint();
    /**
     * Style 0 draws at most this many history entries. The value minus one also divides the
     * half-height into line spacing.
     */
    private int barCount = 10;
    private float barScale = 0.5f;
    /**
     * Counts each drawn sample shifted by +120, so values from -120 to 120 land in bins 0–240.
     * Other values throw inside the try block and are printed.
     */
    private int[] histogram = new int[241];
    private int index;
    private int bin;
    private int strokeWidth;
    /**
     * Each channel level runs 0–6 and is multiplied by 42, so a full channel is 252. The start
     * levels give (0, 252, 252).
     */
    private int colorStep = 42;
    private int colorG = 6;
    private int colorR = 0;
    private int colorB = 6;
    private int tick = 0;
    /**
     * A channel level changes only on calls where tick is a multiple of 200.
     */
    private int tickPeriod = 200;
    /**
     * Fifty [x, y] circle centres for style 1, where -10000 marks an empty slot.
     */
    private int[][] positions = (int[][]) Array.newInstance(int.class, 50, 2);
    private int currentColor;


    public VisualizerView2(MainActivity mainActivity, VisualizerFragment visualizerFragment) {
        super(mainActivity);
        this.activity = mainActivity;
        this.listener = visualizerFragment;
        // colorScheme starts at 0, so the first call makes it 1.
        nextColor();
        this.assets = this.activity.getAssets();
        this.folder1 = "anim3/";
        this.folder2 = "anim4/";
        try {
            // Each list holds the file names inside that folder. The folder strings with trailing
            // slash are prefixed to them to build asset paths.
            this.frames1 = this.assets.list("anim3");
            this.frames2 = this.assets.list("anim4");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.frameIndex1 = 0;
        this.frameIndex2 = 0;
    }

    // walks slowly around the colour wheel, one step every tickPeriod calls
    private int getV0NextColor() {
        // The colour is computed before the step, so each call returns the previous state. From
        // cyan (R0, G6, B6), green falls to blue, red rises to magenta, blue falls to red, green
        // rises to yellow, red falls to green, and blue rises back to cyan. That is 6 legs of 6
        // steps at 200 calls each, or 7200 calls per full cycle. Because tick starts at 0, the
        // very first call already steps green from 6 to 5.
        int rgb = Color.rgb(this.colorR * this.colorStep, this.colorG * this.colorStep, this.colorB * this.colorStep);
        if (this.colorR == 0 && this.colorB == 6 && this.colorG != 0) {
            if (this.tick % this.tickPeriod == 0) {
                this.colorG--;
            }
        } else if (this.colorG == 0 && this.colorB == 6 && this.colorR != 6) {
            if (this.tick % this.tickPeriod == 0) {
                this.colorR++;
            }
        } else if (this.colorR == 6 && this.colorG == 0 && this.colorB != 0) {
            if (this.tick % this.tickPeriod == 0) {
                this.colorB--;
            }
        } else if (this.colorR == 6 && this.colorB == 0 && this.colorG != 6) {
            if (this.tick % this.tickPeriod == 0) {
                this.colorG++;
            }
        } else if (this.colorG == 6 && this.colorB == 0 && this.colorR != 0) {
            if (this.tick % this.tickPeriod == 0) {
                this.colorR--;
            }
        } else if (this.colorR == 0 && this.colorG == 6 && this.colorB != 6 && this.tick % this.tickPeriod == 0) {
            this.colorB++;
        }
        this.tick++;
        return rgb;
    }

    public final void nextColor() {
        // Seven palette colours. Incrementing past 6 wraps to 0.
        this.colorScheme++;
        int rgb;
        if (this.colorScheme > 6) {
            this.colorScheme = 0;
        }
        if (this.colorScheme == 0) {
            rgb = Color.rgb(25, 229, 225);
        } else if (this.colorScheme == 1) {
            rgb = Color.rgb(25, 229, 119);
        } else if (this.colorScheme == 2) {
            rgb = Color.rgb(0, 130, 253);
        } else if (this.colorScheme == 3) {
            rgb = Color.rgb(207, 218, 55);
        } else if (this.colorScheme == 4) {
            rgb = Color.rgb(253, 0, 126);
        } else if (this.colorScheme == 5) {
            rgb = Color.rgb(165, 116, 255);
        } else {
            if (this.colorScheme != 6) {
                return;
            }
            rgb = Color.rgb(202, 10, 10);
        }
        this.currentColor = rgb;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float startX;
        float endX;
        float startY;
        float endY;
        if (MainActivity.sharedPlayer == null || !MainActivity.sharedPlayer.isPlaying()) {
            canvas.drawARGB(255, 0, 0, 0);
            return;
        }
        if (this.listener.visualizerIndex == 0) {
            canvas.drawARGB(255, 0, 0, 0);
            // Shifts the history one place: the old entries 0–48 move to 1–49, entry 49 drops, and
            // the newest fftData[0] goes in front. Example: [a, b, c, …] becomes [new, a, b, …].
            int[] previous = new int[50];
            System.arraycopy(this.samples, 0, previous, 0, 50);
            this.samples[0] = this.listener.fftData[0];
            System.arraycopy(previous, 0, this.samples, 1, 49);
            this.index = 0;
            // Drawing stops at the first entry that is 0 or -1, so a quiet stretch shortens the
            // fan of lines.
            while (this.index < this.barCount && this.samples[this.index] != 0 && this.samples[this.index] != -1) {
                // The spacing uses integer division. Example: height 1000 gives 500/9 = 55, so
                // entry 2 sits at 2.5 × 55 = 137.5 from the centre.
                float offset = (this.index + this.barScale) * ((canvas.getHeight() / 2) / (this.barCount - 1));
                // Stroke width by magnitude: 50 or more gives 20, 35–49 gives 15, 25–34 gives 10,
                // 15–24 gives 3, 5–14 gives 2, and under 5 gives 1.
                if (Math.abs(this.samples[this.index]) >= 50) {
                    this.strokeWidth = 20;
                } else if (Math.abs(this.samples[this.index]) >= 50 || Math.abs(this.samples[this.index]) < 35) {
                    if (Math.abs(this.samples[this.index]) < 35 && Math.abs(this.samples[this.index]) >= 25) {
                        this.strokeWidth = 10;
                    } else if (Math.abs(this.samples[this.index]) < 25 && Math.abs(this.samples[this.index]) >= 15) {
                        this.strokeWidth = 3;
                    } else if ((Math.abs(this.samples[this.index]) >= 15 || Math.abs(this.samples[this.index]) < 5) && Math.abs(this.samples[this.index]) < 5) {
                        this.strokeWidth = 1;
                    } else {
                        this.strokeWidth = 2;
                    }
                } else {
                    this.strokeWidth = 15;
                }
                // One hue step per drawn line, so louder and longer histories move the colour
                // cycle faster.
                this.paint.setColor(getV0NextColor());
                this.paint.setStrokeWidth(this.strokeWidth);
                try {
                    this.bin = this.samples[this.index] + 120;
                    this.histogram[this.bin]++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A negative sample draws a horizontal pair above and below the centre at ±offset.
                // A non-negative sample draws a vertical pair left and right of the centre. The
                // first line of the pair is drawn here, and its mirror after the branch.
                if (this.samples[this.index] < 0) {
                    canvas.drawLine(0.0f, (int) ((canvas.getHeight() / 2) + offset), canvas.getWidth(), (int) ((canvas.getHeight() / 2) + offset), this.paint);
                    startX = 0.0f;
                    startY = (int) ((canvas.getHeight() / 2) - offset);
                    endX = canvas.getWidth();
                    endY = (int) ((canvas.getHeight() / 2) - offset);
                } else {
                    canvas.drawLine((int) ((canvas.getWidth() / 2) + offset), 0.0f, (int) ((canvas.getWidth() / 2) + offset), canvas.getHeight(), this.paint);
                    startX = (int) ((canvas.getWidth() / 2) - offset);
                    endX = (int) ((canvas.getWidth() / 2) - offset);
                    startY = 0.0f;
                    endY = canvas.getHeight();
                }
                canvas.drawLine(startX, startY, endX, endY, this.paint);
                this.index++;
            }
        } else if (this.listener.visualizerIndex == 1) {
            // Alpha 200 blends the dark fill over what the canvas already holds instead of fully
            // replacing it.
            canvas.drawARGB(200, 0, 4, 20);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(10.0f);
            int[] previous = new int[50];
            for (int i = 0; i < 50; i++) {
                previous[i] = this.samples[i];
            }
            this.samples[0] = this.listener.fftData[0];
            for (int i = 1; i < 50; i++) {
                this.samples[i] = previous[i - 1];
            }
            int[][] previousPositions = (int[][]) Array.newInstance(int.class, 50, 2);
            for (int i = 0; i < 50; i++) {
                previousPositions[i][0] = this.positions[i][0];
                previousPositions[i][1] = this.positions[i][1];
            }
            // a sudden peak spawns a new circle at a random spot
            if (Math.abs(this.listener.fftData[0]) > Math.abs(this.samples[1]) + 20 && Math.abs(this.listener.fftData[0]) > Math.abs(this.samples[2]) + 20) {
                this.positions[0][0] = (int) (Math.random() * canvas.getWidth());
                this.positions[0][1] = (int) (Math.random() * canvas.getHeight());
            } else {
                this.positions[0][0] = -10000;
                this.positions[0][1] = -10000;
            }
            // Centres move one slot per frame, so each circle lives 50 frames.
            for (int i = 1; i < 50; i++) {
                this.positions[i][0] = previousPositions[i - 1][0];
                this.positions[i][1] = previousPositions[i - 1][1];
            }
            for (int i = 0; i < 50; i++) {
                this.paint.setColor(getV0NextColor());
                // The radius grows with the slot. With height 1000, slot 10 gets 10 × 500 / 50 =
                // 100, so a circle expands to almost half the height before it drops out.
                double radius = i * ((canvas.getHeight() / 2) / 50.0d);
                // This skips slot 0 (radius zero), empty slots and slots still at the (0, 0) they
                // were created with.
                if (radius >= 0.009999999776482582d && this.positions[i][0] != -10000 && this.positions[i][1] != -10000 && !(this.positions[i][0] == 0 && this.positions[i][1] == 0)) {
                    canvas.drawCircle(this.positions[i][0], this.positions[i][1], (float) radius, this.paint);
                }
            }
            // The paint is shared with the other styles, so its fill style is restored.
            this.paint.setStyle(Paint.Style.FILL);
        } else if (this.listener.visualizerIndex == 2) {
            canvas.drawARGB(255, 0, 4, 20);
            // i runs 0, 10, …, 510, giving 52 bars. fftData must therefore hold at least 511
            // entries.
            for (int i = 0; i < 512; i += 10) {
                this.paint.setColor(this.currentColor);
                // Bars run right to left, each spanning half of its 10-unit slot. Example: width
                // 1024 with i = 0 gives left 1014 and right 1024.
                int right = canvas.getWidth() - ((canvas.getWidth() * i) / 512);
                // Each unit of fftData moves the bar edge 4 px from the centre, so a value of 25
                // spans 100 px above and below it.
                int yPlus = (canvas.getHeight() / 2) + (this.listener.fftData[i] * 4);
                int left = canvas.getWidth() - ((canvas.getWidth() * (i + 5)) / 512);
                int yMinus = (canvas.getHeight() / 2) - (this.listener.fftData[i] * 4);
                // The smaller y is passed as the top, so negative values still draw a
                // positive-height rectangle.
                if (yPlus - yMinus > 0) {
                    canvas.drawRect(left, yMinus, right, yPlus, this.paint);
                } else {
                    canvas.drawRect(left, yPlus, right, yMinus, this.paint);
                }
            }
        } else if (this.listener.visualizerIndex == 3) {
            try {
                if (this.bitmap != null) {
                    // The previous frame is recycled first, so only one decoded frame is held at a
                    // time.
                    this.bitmap.recycle();
                    this.bitmap = null;
                }
                // Style 3 decodes at full size. Style 4 goes through AssetUtils.loadBitmap, which
                // subsamples.
                InputStream in = this.assets.open(this.folder1 + this.frames1[this.frameIndex1]);
                this.bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (this.bitmap != null) {
                // The frame is stretched to the view's width and height.
                canvas.drawBitmap(this.bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
            this.now = System.currentTimeMillis();
            // The same file is decoded again on each draw until 85 ms have passed since the last
            // advance.
            if (this.now - this.lastFrameTime >= 85) {
                this.frameIndex1++;
                this.lastFrameTime = this.now;
            }
            // The sequence wraps to the first frame after the last one.
            if (this.frameIndex1 >= this.frames1.length) {
                this.frameIndex1 = 0;
            }
        } else if (this.listener.visualizerIndex == 4) {
            try {
                if (this.bitmap != null) {
                    this.bitmap.recycle();
                    this.bitmap = null;
                }
                this.bitmap = AssetUtils.loadBitmap(this.activity, this.folder2 + this.frames2[this.frameIndex2]);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            if (this.bitmap != null) {
                canvas.drawBitmap(this.bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
            this.now = System.currentTimeMillis();
            if (this.now - this.lastFrameTime >= 85) {
                this.frameIndex2++;
                this.lastFrameTime = this.now;
            }
            if (this.frameIndex2 >= this.frames2.length) {
                this.frameIndex2 = 0;
            }
        } else {
            canvas.drawARGB(255, 0, 0, 0);
        }
    }
}
