package com.lanrilor.bassbooster.equalizer.screens.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Now-playing marker: draws the pulsing bars of an EqualizerBarsView while it is on screen.
 */
public class AVLoadingIndicatorView extends View {
    private AnimatedViewBase indicator;
    private Paint paint;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // A fresh indicator per view, bound to it so it can draw here.
        indicator = new EqualizerBarsView();
        indicator.setView(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach. The cancel in onDetachedFromWindow keeps repeated attaches from
        // stacking animators.
        indicator.startAnimators();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animators of this attachment, so a later startAnimators leaves none running.
        indicator.performAction(AnimationAction.CANCEL);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas, paint);
    }
}
