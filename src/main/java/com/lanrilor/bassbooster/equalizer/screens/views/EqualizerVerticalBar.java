package com.lanrilor.bassbooster.equalizer.screens.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn bottom to top. A touch sets the progress from its height and calls onReset; on
 * release it also calls onBegin, then onFinish.
 */
public class EqualizerVerticalBar extends SeekBar {
    private LoadingCallback listener;

    public EqualizerVerticalBar(Context context) {
        super(context);
    }

    public EqualizerVerticalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualizerVerticalBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnVerticalBarChangeListener(LoadingCallback listener) {
        this.listener = listener;
    }

    // Width and height are swapped, so the horizontal bar is laid out along the view's height.
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Called again from onTouchEvent after each progress change, so the bar is laid out again
        // for the new value.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result is swapped back, so the bar's length
        // follows the available height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation plus the shift of one height draw the bar upward from the bottom edge.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions, such as ACTION_CANCEL, change nothing but are still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress runs from the bottom. Example: max 100, height 400 and a touch at y 100
                // give 100 - 25 = 75. A touch below the view gives a negative value, which SeekBar
                // clamps to 0.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (listener != null) {
                    listener.onReset();
                    // onBegin then onFinish fire only on release, after the onReset that every
                    // touch sends.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onBegin();
                        listener.onFinish();
                    }
                }
                break;
        }
        return true;
    }
}
