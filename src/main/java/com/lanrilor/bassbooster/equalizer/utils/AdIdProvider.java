package com.lanrilor.bassbooster.equalizer.utils;

/**
 * Hands out the ad ids as they are stored.
 */
public class AdIdProvider {

    public static String resolve(String id, String key) {
        // Returns id as given, whatever key is.
        return id;
    }

    public static String getAdId(String id, String key) {
        return resolve(id, key);
    }
}
