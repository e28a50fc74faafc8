/*
 * Keeps one shared instance whose constructor stores a Context and a config name in static fields.
 * getSettings reads those fields, so getInstance must run once before getSettings, or appContext
 * is still null.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static Context appContext;
    private static PrefsManager instance;
    private static String configName;

    private PrefsManager(Context context) {
        appContext = context;
        configName = "com.volume.booster.music.player.equalizer";
    }

    /**
     * Each call opens the private preferences file named by the fixed prefix plus configName.
     */
    public static SharedPreferences getSettings() {
        return appContext.getSharedPreferences("onlineconfig_agent_online_setting_" + configName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's Context is kept; later calls return the same instance.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        PrefsManager manager;
        synchronized (PrefsManager.class) {
            if (instance == null) {
                instance = new PrefsManager(context);
            }
            manager = instance;
        }
        return manager;
    }
}
