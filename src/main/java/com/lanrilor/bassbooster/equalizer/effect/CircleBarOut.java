/*
 * A pie-shaped progress view that fills a wedge from the bottom of the view, sweeping clockwise by
 * the degree from setDegree (clamped to 50–310 as in CircleBarIn), using a shared foreground
 * bitmap as the fill through a BitmapShader. updateShader runs on size change and on setBmp and
 * builds the shader and the wedge bounds; onDraw only reads them. With any type but TYPE_ON the
 * paint has no shader and the bounds have zero size.
 */
package com.lanrilor.bassbooster.equalizer.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.R;

public class CircleBarOut extends View {
    private static Bitmap foregroundBitmap;
    private Paint paint;
    private RectF bounds = new RectF();
    private float sweepAngle = 0.0F;
    private float viewWidth;
    private float viewHeight;
    private int bitmapType;
    public static int TYPE_OFF = 1;
    public static int TYPE_ON = 2;

    public CircleBarOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (foregroundBitmap == null) {
            foregroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.effect_out_fg);
        }
    }

    private void updateShader() {
        Matrix shaderMatrix = new Matrix();
        float bmpWidth = 0;
        float bmpHeight = 0;
        // With TYPE_OFF the sizes stay 0, so the bitmap rect is empty.
        if (this.bitmapType == TYPE_OFF) {
        } else if (this.bitmapType == TYPE_ON) {
            bmpWidth = (float) foregroundBitmap.getWidth();
            bmpHeight = (float) foregroundBitmap.getHeight();
        }
        RectF bitmapRect = new RectF((float) 0, (float) 0, bmpWidth, bmpHeight);
        // A bitmap larger than the view is scaled to fit and centred; a smaller one keeps its size
        // and is moved to the middle. Example: a 300x300 bitmap in a 400x400 view is offset by 50
        // on each axis.
        if (viewWidth < bmpWidth || viewHeight < bmpHeight) {
            shaderMatrix.setRectToRect(bitmapRect, new RectF((float) 0, (float) 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        } else {
            shaderMatrix.setRectToRect(bitmapRect, new RectF((float) 0, (float) 0, bmpWidth, bmpHeight), Matrix.ScaleToFit.CENTER);
            shaderMatrix.postTranslate(((float) ((viewWidth - bmpWidth) / 2)), ((float) ((viewHeight - bmpHeight) / 2)));
        }

        Shader shader = null;
        if (this.bitmapType == TYPE_OFF) {
        } else if (this.bitmapType == TYPE_ON) {
            shader = new BitmapShader(foregroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        if (shader != null) {
            shader.setLocalMatrix(shaderMatrix);
        }
        this.paint.setShader(shader);
        // Mapping the bitmap rect through the same matrix makes the wedge bounds cover exactly
        // where the shader paints the bitmap, (50, 50, 350, 350) in the example above.
        shaderMatrix.mapRect(this.bounds, bitmapRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Start angle 90° points straight down because canvas angles run clockwise from the right;
        // useCenter true makes a wedge from the centre.
        canvas.drawArc(this.bounds, 90.0F, this.sweepAngle, true, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = (float) w;
        this.viewHeight = (float) h;
        updateShader();
    }

    public void setBmp(int type) {
        this.bitmapType = type;
        updateShader();
        invalidate();
    }

    public void setDegree(float degree) {
        this.sweepAngle = degree;
        if (this.sweepAngle > 310) {
            this.sweepAngle = 310;
        }
        if (this.sweepAngle < 50) {
            this.sweepAngle = 50;
        }
        invalidate();
    }
}
