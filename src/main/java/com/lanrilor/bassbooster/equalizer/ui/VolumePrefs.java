/*
 * Keeps six stream volumes for each of six sound profiles in the default shared preferences. The
 * profile index picks a key prefix: 0 DEFAULT, 1 MUSIC, 2 OUTDOOR, 3 MEETING, 4 SLEEP, 5 SILENT.
 * Each prefix is followed by _MUSIC, _RING, _NOTIFICATION, _VOICE_CALL, _SYSTEM or _ALARM. An
 * instance must be constructed before either static method runs, because prefs stays null until
 * then. Saving and loading use the same key order, so arrays round-trip slot for slot.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class VolumePrefs {
    public static SharedPreferences prefs;

    public VolumePrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // i selects the sound profile; iArr holds music, ring, notification, voice call, system and alarm volumes
    public static void saveVolumes(int i, int[] iArr) {
        // All six values are staged in one editor and written together by apply, which persists
        // asynchronously.
        SharedPreferences.Editor edit = prefs.edit();
        // The array needs at least six entries, or indexing throws before anything is applied.
        if (i == 0) {
            edit.putInt("KEY_DEFAULT_MUSIC", iArr[0]);
            edit.putInt("KEY_DEFAULT_RING", iArr[1]);
            edit.putInt("KEY_DEFAULT_NOTIFICATION", iArr[2]);
            edit.putInt("KEY_DEFAULT_VOICE_CALL", iArr[3]);
            edit.putInt("KEY_DEFAULT_SYSTEM", iArr[4]);
            edit.putInt("KEY_DEFAULT_ALARM", iArr[5]);
        } else if (i == 1) {
            edit.putInt("KEY_MUSIC_MUSIC", iArr[0]);
            edit.putInt("KEY_MUSIC_RING", iArr[1]);
            edit.putInt("KEY_MUSIC_NOTIFICATION", iArr[2]);
            edit.putInt("KEY_MUSIC_VOICE_CALL", iArr[3]);
            edit.putInt("KEY_MUSIC_SYSTEM", iArr[4]);
            edit.putInt("KEY_MUSIC_ALARM", iArr[5]);
        } else if (i == 2) {
            edit.putInt("KEY_OUTDOOR_MUSIC", iArr[0]);
            edit.putInt("KEY_OUTDOOR_RING", iArr[1]);
            edit.putInt("KEY_OUTDOOR_NOTIFICATION", iArr[2]);
            edit.putInt("KEY_OUTDOOR_VOICE_CALL", iArr[3]);
            edit.putInt("KEY_OUTDOOR_SYSTEM", iArr[4]);
            edit.putInt("KEY_OUTDOOR_ALARM", iArr[5]);
        } else if (i == 3) {
            edit.putInt("KEY_MEETING_MUSIC", iArr[0]);
            edit.putInt("KEY_MEETING_RING", iArr[1]);
            edit.putInt("KEY_MEETING_NOTIFICATION", iArr[2]);
            edit.putInt("KEY_MEETING_VOICE_CALL", iArr[3]);
            edit.putInt("KEY_MEETING_SYSTEM", iArr[4]);
            edit.putInt("KEY_MEETING_ALARM", iArr[5]);
        } else if (i == 4) {
            edit.putInt("KEY_SLEEP_MUSIC", iArr[0]);
            edit.putInt("KEY_SLEEP_RING", iArr[1]);
            edit.putInt("KEY_SLEEP_NOTIFICATION", iArr[2]);
            edit.putInt("KEY_SLEEP_VOICE_CALL", iArr[3]);
            edit.putInt("KEY_SLEEP_SYSTEM", iArr[4]);
            edit.putInt("KEY_SLEEP_ALARM", iArr[5]);
        } else if (i == 5) {
            edit.putInt("KEY_SILENT_MUSIC", iArr[0]);
            edit.putInt("KEY_SILENT_RING", iArr[1]);
            edit.putInt("KEY_SILENT_NOTIFICATION", iArr[2]);
            edit.putInt("KEY_SILENT_VOICE_CALL", iArr[3]);
            edit.putInt("KEY_SILENT_SYSTEM", iArr[4]);
            edit.putInt("KEY_SILENT_ALARM", iArr[5]);
        }
        // For an index outside 0–5, no keys are staged and apply writes nothing new.
        edit.apply();
    }

    public static int[] loadVolumes(int i) {
        // The array starts as six zeros. An index outside 0–5 returns it unchanged.
        int[] iArr = new int[6];
        if (i == 0) {
            // Keys never saved read as 0, so an unsaved profile loads as all-zero volumes.
            iArr[0] = prefs.getInt("KEY_DEFAULT_MUSIC", 0);
            iArr[1] = prefs.getInt("KEY_DEFAULT_RING", 0);
            iArr[2] = prefs.getInt("KEY_DEFAULT_NOTIFICATION", 0);
            iArr[3] = prefs.getInt("KEY_DEFAULT_VOICE_CALL", 0);
            iArr[4] = prefs.getInt("KEY_DEFAULT_SYSTEM", 0);
            iArr[5] = prefs.getInt("KEY_DEFAULT_ALARM", 0);
        } else if (i == 1) {
            iArr[0] = prefs.getInt("KEY_MUSIC_MUSIC", 0);
            iArr[1] = prefs.getInt("KEY_MUSIC_RING", 0);
            iArr[2] = prefs.getInt("KEY_MUSIC_NOTIFICATION", 0);
            iArr[3] = prefs.getInt("KEY_MUSIC_VOICE_CALL", 0);
            iArr[4] = prefs.getInt("KEY_MUSIC_SYSTEM", 0);
            iArr[5] = prefs.getInt("KEY_MUSIC_ALARM", 0);
        } else if (i == 2) {
            iArr[0] = prefs.getInt("KEY_OUTDOOR_MUSIC", 0);
            iArr[1] = prefs.getInt("KEY_OUTDOOR_RING", 0);
            iArr[2] = prefs.getInt("KEY_OUTDOOR_NOTIFICATION", 0);
            iArr[3] = prefs.getInt("KEY_OUTDOOR_VOICE_CALL", 0);
            iArr[4] = prefs.getInt("KEY_OUTDOOR_SYSTEM", 0);
            iArr[5] = prefs.getInt("KEY_OUTDOOR_ALARM", 0);
        } else if (i == 3) {
            iArr[0] = prefs.getInt("KEY_MEETING_MUSIC", 0);
            iArr[1] = prefs.getInt("KEY_MEETING_RING", 0);
            iArr[2] = prefs.getInt("KEY_MEETING_NOTIFICATION", 0);
            iArr[3] = prefs.getInt("KEY_MEETING_VOICE_CALL", 0);
            iArr[4] = prefs.getInt("KEY_MEETING_SYSTEM", 0);
            iArr[5] = prefs.getInt("KEY_MEETING_ALARM", 0);
        } else if (i == 4) {
            iArr[0] = prefs.getInt("KEY_SLEEP_MUSIC", 0);
            iArr[1] = prefs.getInt("KEY_SLEEP_RING", 0);
            iArr[2] = prefs.getInt("KEY_SLEEP_NOTIFICATION", 0);
            iArr[3] = prefs.getInt("KEY_SLEEP_VOICE_CALL", 0);
            iArr[4] = prefs.getInt("KEY_SLEEP_SYSTEM", 0);
            iArr[5] = prefs.getInt("KEY_SLEEP_ALARM", 0);
        } else if (i == 5) {
            iArr[0] = prefs.getInt("KEY_SILENT_MUSIC", 0);
            iArr[1] = prefs.getInt("KEY_SILENT_RING", 0);
            iArr[2] = prefs.getInt("KEY_SILENT_NOTIFICATION", 0);
            iArr[3] = prefs.getInt("KEY_SILENT_VOICE_CALL", 0);
            iArr[4] = prefs.getInt("KEY_SILENT_SYSTEM", 0);
            iArr[5] = prefs.getInt("KEY_SILENT_ALARM", 0);
        }
        // A new array is built on each call, and callers can change it freely.
        return iArr;
    }
}
