package com.lanrilor.bassbooster.equalizer.utils;

import android.app.Activity;

import com.lanrilor.bassbooster.equalizer.actions.ActivityActionCallback;

/**
 * Routes named actions (PARAM_*) to the callback the main activity registered.
 */
public class ActionRouter {
    /**
     * Null until init, and route does nothing while it is null.
     */
    static ActivityActionCallback callback;

    public static void init(Activity activity, int code, String nativeId, String bannerId, String fullId,
                            boolean first, boolean second, ActivityActionCallback actionCallback) {
        // Each init replaces the callback, so only the latest one is called.
        callback = actionCallback;
    }

    public static void route(Activity activity, String param) {
        if (callback != null) {
            callback.handleParamAction(activity, param);
        }
    }

    public static void open(Activity activity, String param) {
        // Same as route.
        route(activity, param);
    }

    // The ad network is not part of the app: nothing loads.
    public static void loadAd(Activity activity, String param) {
    }
}
