/*
 * Checks the Mode page, where six stored volume profiles each set six audio streams. Choosing a
 * profile sets the streams and highlights its icon. The edit dialog saves or discards new values,
 * and a later volume key change drops the selection. The Silent profile first needs
 * notification-policy access, which modePage grants or denies before the screen starts. STREAMS,
 * BARS and each DEFAULTS row share one column order, so index i in all three names the same
 * stream.
 */
package com.lanrilor.bassbooster.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.VolumePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModeTest {
    /**
     * The column order for the DEFAULTS rows, for the BARS ids and for the arrays that VolumePrefs
     * loads and saves.
     */
    static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_ALARM};
    /**
     * The edit dialog's seek bar ids, in STREAMS order.
     */
    static final int[] BARS = {R.id.sbMusic, R.id.sbRing, R.id.sbNotification, R.id.sbVoiceCall, R.id.sbSystem, R.id.sbAlarm};
    // the six profiles' share of each stream's maximum (music 15, the others 7 here)
    static final int[][] DEFAULTS = {{8, 4, 4, 4, 4, 4}, {9, 3, 1, 3, 1, 3}, {12, 7, 5, 5, 5, 5}, {2, 1, 0, 2, 0, 0},
            {0, 0, 0, 2, 0, 3}, {0, 0, 0, 2, 0, 0}};

    MainActivity main;
    AudioManager audio;

    /**
     * Policy access is set before the start so the screen sees it from the beginning. The left
     * arrow moves from the entry page 2 to the Mode page 1.
     */
    MainActivity modePage(boolean access) throws Exception {
        shadowOf((NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(access);
        Host.songs();
        main = Host.startMain().get();
        audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        main.findViewById(R.id.btnLeft).performClick();
        Host.settle(main);
        assertEquals(1, main.viewPager.getCurrentItem());
        return main;
    }

    /**
     * Reads the live stream volumes in STREAMS order. After choosing profile 1 it should read {9,
     * 3, 1, 3, 1, 3}.
     */
    int[] streams() {
        int[] volumes = new int[6];
        for (int i = 0; i < 6; i++) {
            volumes[i] = audio.getStreamVolume(STREAMS[i]);
        }
        return volumes;
    }

    int icon(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Brings the view into sight on the page, as a swipe would, and touches it. */
    void touch(int id) {
        View view = main.findViewById(id);
        // Passing immediate as true scrolls the parents at once, so the view is in sight before
        // the tap lands.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Host.tap(view);
        Host.settle(main);
    }

    /**
     * Opens the edit dialog for the selected profile and returns its bars in BARS order.
     */
    SeekBar[] openEdit() {
        touch(R.id.ivSetModeValue);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar[] bars = new SeekBar[6];
        for (int i = 0; i < 6; i++) {
            bars[i] = (SeekBar) dialog.findViewById(BARS[i]);
        }
        return bars;
    }

    @Test
    public void profilesSetStreamsAndEditDialogStoresThem() throws Exception {
        modePage(true);
        for (int i = 0; i < 6; i++) {
            // Before any choice, each of the six profiles already loads its default row.
            assertArrayEquals(DEFAULTS[i], VolumePrefs.loadVolumes(i));
        }
        View edit = main.findViewById(R.id.ivSetModeValue);
        // The edit button stays invisible until a profile is chosen.
        assertEquals(View.INVISIBLE, edit.getVisibility());

        main.findViewById(R.id.layoutMusic).performClick();
        assertArrayEquals(DEFAULTS[1], streams());
        assertEquals(R.drawable.mode_music_selected, icon(R.id.ivMusicMid));
        assertEquals(R.drawable.mode_default_unselected, icon(R.id.ivDefaultMid));
        assertEquals(View.VISIBLE, edit.getVisibility());

        SeekBar[] bars = openEdit();
        for (int i = 0; i < 6; i++) {
            // Each bar spans its stream's full range and starts at the profile's stored value.
            assertEquals(audio.getStreamMaxVolume(STREAMS[i]), bars[i].getMax());
            assertEquals(DEFAULTS[1][i], bars[i].getProgress());
        }
        // Cancel discards the change to 14, so profile 1 still loads its defaults.
        bars[0].setProgress(14);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCancel).performClick();
        assertArrayEquals(DEFAULTS[1], VolumePrefs.loadVolumes(1));

        bars = openEdit();
        bars[0].setProgress(14);
        bars[5].setProgress(6);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivSave).performClick();
        // Save stores only the two changed values: music goes from 9 to 14 and alarm from 3 to 6,
        // giving {14, 3, 1, 3, 1, 6}.
        assertArrayEquals(new int[]{14, 3, 1, 3, 1, 6}, VolumePrefs.loadVolumes(1));

        main.findViewById(R.id.layoutMusic).performClick();
        // Music set to 14 by the saved profile drops to 13, and the profile is deselected with its
        // edit button hidden.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Host.settle(main); // delivers "mode.bc.action" behind the level meters' messages, however many are queued
        assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.mode_music_unselected, icon(R.id.ivMusicMid));
        assertEquals(View.INVISIBLE, edit.getVisibility());
    }

    @Test
    public void eachValueGoesToItsOwnStreamOnceAccessIsGranted() throws Exception {
        modePage(false);
        // Six distinct values, so a value written to the wrong stream would show.
        VolumePrefs.saveVolumes(5, new int[]{1, 2, 3, 4, 5, 6});
        int[] before = streams();
        // Without access, Silent opens the policy access settings and leaves every stream and the
        // edit button as they were.
        touch(R.id.layoutSilent);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertArrayEquals(before, streams());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivSetModeValue).getVisibility());

        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        touch(R.id.layoutSilent);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, streams());
    }
}
