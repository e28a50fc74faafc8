/*
 * A rotary knob view that draws one of two shared bitmaps, rotated by degree about the view's
 * centre, and turns touch drags around that centre into a change of degree clamped to 50–310.
 * onSizeChanged and setBmp fill in the view and bitmap sizes through updateBounds, and onDraw
 * reads them. bitmapType starts at 0, so nothing is drawn until setBmp picks TYPE_OFF or TYPE_ON.
 * Each drag step hands the new degree to the OnChangeListener, while setDegree only redraws.
 */
package com.lanrilor.bassbooster.equalizer.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.R;

public class CircleBarIn extends View {
    /**
     * Decoded once and shared by every instance; the constructor decodes a bitmap only while its
     * static field is still null.
     */
    private static Bitmap offBitmap;
    private OnChangeListener listener;
    private static Bitmap onBitmap;
    private boolean enabled = true;
    public static int TYPE_OFF = 1;
    public static int TYPE_ON = 2;
    private float bitmapHeight;
    private float bitmapWidth;
    private int bitmapType;
    private float centerX;
    private float centerY;
    private float degree = 0.0F;
    private Paint paint;
    /**
     * Angle of the last touch point, from angleBetween; each move measures its step from it.
     */
    private float prevAngle;
    private double radius;
    private float touchX;
    private float touchY;
    private float viewHeight;
    private float viewWidth;

    public CircleBarIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        if (offBitmap == null) {
            offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.effect_in_off);
        }
        if (onBitmap == null) {
            onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.effect_in_on);
        }
    }

    // Angle in degrees of the vector from (centerX, centerY) to (targetX, targetY)
    private static float angleBetween(float centerX, float centerY, float targetX, float targetY) {
        double angle;
        // The parameters are reused: from here on centerX holds dx and targetX holds dy.
        centerX = targetX - centerX;
        targetX = targetY - centerY;
        // Takes atan of |dy/dx| and picks the quadrant from the signs, giving 0–360 with y growing
        // downward, so angles rise clockwise on screen. Example: dx = 1, dy = -1 gives 2π − π/4,
        // which is 315°; dx = -1, dy = 1 gives 135°. With dx = 0 the result is 90° below the
        // centre and -90° otherwise.
        if (centerX != 0.0F) {
            targetY = Math.abs(targetX / centerX);
            if (centerX > 0.0F) {
                if (targetX >= 0.0F) {
                    angle = Math.atan(targetY);
                } else {
                    angle = Math.PI * 2 - Math.atan(targetY);
                }
            } else if (targetX >= 0.0F) {
                angle = Math.PI - Math.atan(targetY);
            } else {
                angle = Math.PI + Math.atan(targetY);
            }
        } else if (targetX > 0.0F) {
            angle = Math.PI / 2;
        } else {
            angle = -(Math.PI / 2);
        }
        return (float) ((angle * 180.0D) / Math.PI);
    }

    private void updateBounds() {
        double areaSize;
        double centerSize;

        if (this.bitmapType == TYPE_OFF) {
            this.bitmapWidth = (float) offBitmap.getWidth();
            this.bitmapHeight = (float) offBitmap.getHeight();
        } else if (this.bitmapType == TYPE_ON) {
            this.bitmapWidth = (float) onBitmap.getWidth();
            this.bitmapHeight = (float) onBitmap.getHeight();
        }

        // Radius is the diagonal of the view when the bitmap does not fit, else of the bitmap. A
        // 300x400 bitmap gives 500. The centre is the view's middle, where onDraw puts the knob.
        // Any type other than TYPE_OFF or TYPE_ON keeps the previous bitmap size.
        if (viewWidth < bitmapWidth || viewHeight < bitmapHeight) {
            areaSize = (viewWidth * viewWidth) + (viewHeight * viewHeight);
        } else {
            areaSize = (bitmapWidth * bitmapWidth) + (bitmapHeight * bitmapHeight);
        }
        this.radius = Math.sqrt(areaSize);
        this.centerX = viewWidth / 2;
        this.centerY = viewHeight / 2;
    }

    public float getDegree() {
        return degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Matrix matrix = new Matrix();
        RectF rect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        float x, y;
        // A bitmap larger than the view in either dimension is scaled down to fit, centred and
        // rotated about the view's middle. Otherwise it keeps its size, is rotated about its own
        // centre and is offset to the middle. Example: a 400x400 view and a 300x300 bitmap give x
        // = 50 and y = 100, and the final translate halves y to 50.
        if (viewWidth < bitmapWidth || viewHeight < bitmapHeight) {
            matrix.setRectToRect(rect, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
            matrix.postTranslate(-viewWidth / 2, -viewHeight / 2);
            matrix.postRotate(degree);
            x = viewWidth / 2;
            y = viewHeight;
        } else {
            matrix.setRectToRect(rect, new RectF(0, 0, bitmapWidth, bitmapHeight), Matrix.ScaleToFit.CENTER);
            matrix.postTranslate(-bitmapWidth / 2, -bitmapHeight / 2);
            matrix.postRotate(degree);
            matrix.postTranslate(bitmapWidth / 2, bitmapHeight / 2);
            x = (viewWidth - bitmapWidth) / 2;
            y = viewHeight - bitmapHeight;
        }
        // y holds a full height or height difference and is halved only here, while x was already
        // halved in each branch.
        matrix.postTranslate(x, y / 2);
        // Adds bitmap filtering and anti-aliasing so the rotated bitmap is drawn smooth rather
        // than jagged.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (bitmapType == TYPE_OFF) {
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else if (bitmapType == TYPE_ON) {
            canvas.drawBitmap(onBitmap, matrix, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the smaller spec size for both dimensions, keeping the knob square; for
        // width 300 and height 500 both become the width spec.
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
        updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled the gesture is left unconsumed.
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                prevAngle = angleBetween(centerX, centerY, touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                float newAngle = angleBetween(centerX, centerY, touchX, touchY);
                float deltaDegrees = newAngle - prevAngle;
                // A step of more than 270° means the finger crossed the 0°/360° line, so the step
                // is wrapped back: from 355° to 5° the raw -350 becomes +10.
                if (deltaDegrees < -270) {
                    deltaDegrees += 360;
                }
                if (deltaDegrees > 270) {
                    deltaDegrees -= 360;
                }
                degree += deltaDegrees;
                // Same 50–310 range as setDegree.
                if (degree > 310) {
                    degree = 310;
                }
                if (degree < 50) {
                    degree = 50;
                }
                // The listener is handed the new angle on each move.
                if (listener != null) {
                    updateBounds();
                    listener.onChange(degree);
                }
                prevAngle = newAngle;
                postInvalidate();
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what makes the view receive the later ACTION_MOVE events of the
        // same gesture.
        return true;
    }

    /**
     * type is compared with TYPE_OFF and TYPE_ON.
     */
    public void setBmp(int type) {
        bitmapType = type;
        updateBounds();
        postInvalidate();
    }

    /**
     * Clamps to 50–310 and redraws without calling the listener, so the listener hears only of
     * drags.
     */
    public void setDegree(float degree) {
        this.degree = degree;
        if (this.degree > 310) {
            this.degree = 310;
        }
        if (this.degree < 50) {
            this.degree = 50;
        }
        postInvalidate();
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }
}
