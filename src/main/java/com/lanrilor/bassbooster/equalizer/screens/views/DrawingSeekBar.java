package com.lanrilor.bassbooster.equalizer.screens.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A level meter: setValue stores the level (0 to 15) and the next redraw fills that share of the
 * width.
 */
public class DrawingSeekBar extends View {
    private float value;
    private Paint paint = new Paint();

    public DrawingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(25, 229, 225));
    }

    public void setValue(float value) {
        // No invalidate is called, so the bar changes only when the view is next redrawn.
        this.value = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: value 7.5 fills half the width. Anything above 15 is capped at the full width.
        float width = Math.min(value / 15.0f, 1.0f) * getWidth();
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
