/*
 * Loads UI assets. Image assets are decoded at reduced size in two passes: the first reads only
 * the size, calculateSampleSize picks a reduction factor, and the second does the real decode.
 * Three font typefaces are created on first request and then shared through static fields.
 * Millisecond durations are formatted as minutes and seconds.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AssetUtils {
    private static Typeface boldTypeface;
    private static Typeface normalTypeface;
    private static Typeface lightTypeface;

    // scale down so the decoded bitmap has roughly 16384 pixels
    private static int calculateSampleSize(BitmapFactory.Options options) {
        int i = 1;
        // The square root is used because the sample size divides both width and height, so the
        // pixel count falls by its square.
        int ceil = (int) Math.ceil(Math.sqrt(((double) options.outWidth * options.outHeight) / 16384.0d));
        // Up to 8, the factor is the next power of two at or above the root. Above 8, it rounds up
        // to a multiple of 8. Examples: 400x300 gives ceil(2.71)=3, returned as 4; 1024x1024 gives
        // exactly 8; 2000x1500 gives ceil(13.53)=14, returned as 16.
        if (ceil <= 8) {
            while (i < ceil) {
                i <<= 1;
            }
            return i;
        }
        return ((ceil + 7) / 8) * 8;
    }

    public static Bitmap loadBitmap(Context context, String str) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try {
            InputStream in = context.getAssets().open(str);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        options.inSampleSize = calculateSampleSize(options);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            // The asset is opened again because the first pass consumed the stream. If this decode
            // fails, null is returned.
            InputStream in = context.getAssets().open(str);
            Bitmap decodeStream = BitmapFactory.decodeStream(in, null, options);
            in.close();
            bitmap = decodeStream;
        } catch (Exception e2) {
        }
        return bitmap;
    }

    /**
     * The typeface is created on the first call and reused afterwards; later calls ignore the
     * context. The normal and light getters work the same way.
     */
    public static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/osbold.ttf");
        }
        return boldTypeface;
    }

    public static String formatTime(long j) {
        // Example: 83000 ms formats as 01:23; minutes wrap after 59. UTC, so no zone offset is added.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(j));
    }

    public static Typeface getNormalTypeface(Context context) {
        if (normalTypeface == null) {
            normalTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/osnormal.ttf");
        }
        return normalTypeface;
    }

    public static Typeface getLightTypeface(Context context) {
        if (lightTypeface == null) {
            lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/oslight.ttf");
        }
        return lightTypeface;
    }
}
