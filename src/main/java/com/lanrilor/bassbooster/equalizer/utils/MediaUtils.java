/*
 * Collects small UI and media helpers: the click-routing checks, which all reduce to whether
 * ActionRouter holds a callback, keyboard show and hide, the dialog enter and exit animations,
 * album-art URIs and removal of the media notification.
 */
package com.lanrilor.bassbooster.equalizer.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

public class MediaUtils {

    // Whether the action router is set up, so that a click goes through it.
    public static boolean isReady(Activity activity) {
        // The activity is not read; the answer is true only after ActionRouter.init was given a
        // non-null callback.
        return ActionRouter.callback != null;
    }

    public static boolean shouldRoute(Activity activity) {
        return isReady(activity);
    }

    public static boolean shouldRedirect(Activity activity) {
        return isReady(activity);
    }

    public static boolean isAvailable(Activity activity) {
        return isReady(activity);
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Needs the view's window token, which a view not attached to a window does not have.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Fades and grows a dialog's content in.
    public static AnimationSet createShowAnimation(Context context) {
        return fadeAndScale(0f, 1f, 0.8f, 1f);
    }

    // Fades and shrinks a dialog's content out.
    public static AnimationSet createHideAnimation(Context context) {
        return fadeAndScale(1f, 0f, 1f, 0.8f);
    }

    private static AnimationSet fadeAndScale(float fromAlpha, float toAlpha, float fromScale, float toScale) {
        // True makes the fade and the scale share one interpolator, and setDuration on the set
        // gives both children the same 200 ms.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        // Pivots at half the view's own width and height, so the content grows from and shrinks
        // toward its centre.
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(200);
        return set;
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    // Removes the media notification (id 123).
    public static void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(123);
    }
}
