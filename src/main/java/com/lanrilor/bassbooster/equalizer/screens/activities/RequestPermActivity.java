/*
 * A screen with no layout of its own that requests storage reading and audio recording in one
 * prompt. It records a granted outcome through EventLogger, returns RESULT_OK or RESULT_CANCELED
 * to its caller and finishes at once.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanrilor.bassbooster.equalizer.utils.EventLogger;

/**
 * Asks for the storage and microphone permissions and answers the main screen with the outcome.
 */
public class RequestPermActivity extends Activity {
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Counts as granted only if both requested results are granted; an empty array, as
        // returned when the request is interrupted, fails the length check.
        boolean granted = grantResults.length == PERMISSIONS.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            EventLogger.putInt("ENABLE_PERMISSION", 1111, this);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
