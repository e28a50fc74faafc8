/*
 * Drives the boost button of the main screen end to end under Robolectric. With Do Not Disturb
 * access granted, a boost raises each listed audio stream to its maximum and opens the boosted
 * screen, whose rating and back buttons are then checked. Without that access, the button opens a
 * dialog that either cancels or sends the user to the access settings.
 */
package com.lanrilor.bassbooster.equalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.screens.activities.BoostedActivity;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    @Test
    public void boostRaisesEveryStreamAndShowsTheBoostedScreen() throws Exception {
        Host.songs();
        MainActivity main = Host.startMain().get();
        // Granting notification policy access lets the boost run straight away instead of asking,
        // as the second test does.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        TextView text = main.findViewById(R.id.tvBoost);
        main.findViewById(R.id.layoutBtnBoosting).performClick();
        // The label switches to the boosting text right after the click, before the boost has done
        // its work.
        assertEquals(main.getString(R.string.boost_boosting), text.getText().toString());
        // Fifteen seconds of looper time let anything the boost posted with a delay run before the
        // results are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));

        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        for (int stream : new int[]{AudioManager.STREAM_SYSTEM, AudioManager.STREAM_DTMF, AudioManager.STREAM_NOTIFICATION,
                AudioManager.STREAM_RING, AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM}) {
            // Each stream must end at its own maximum, whatever that maximum is.
            assertEquals(audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BoostedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(main.getString(R.string.boost_boost), text.getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layoutBoosting).getVisibility());
        assertTrue(main.findViewById(R.id.layoutBoost).isEnabled());

        // Builds the boosted screen from the very intent the main screen started, so it sees what
        // the main screen sent.
        BoostedActivity boosted = Robolectric.buildActivity(BoostedActivity.class, started).setup().get();
        // Three seconds let the screen's timed steps run before its panels and texts are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int panel : new int[]{R.id.layoutTop, R.id.layoutMid, R.id.layoutDown}) {
            assertEquals(View.VISIBLE, boosted.findViewById(panel).getVisibility());
        }
        for (int line : new int[]{R.id.tvTitle, R.id.tvStr, R.id.tvTks, R.id.tvPlease, R.id.tvRate}) {
            assertFalse(((TextView) boosted.findViewById(line)).getText().toString().isEmpty());
        }
        assertTrue(boosted.findViewById(R.id.ivRate).isEnabled());
        boosted.findViewById(R.id.ivRate).performClick();
        Intent store = shadowOf(boosted).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rating button opens the store's details page for this app's package.
        assertEquals("market://details?id=com.lanrilor.bassbooster.equalizer", store.getDataString());
        boosted.findViewById(R.id.ivBack).performClick();
        assertTrue(boosted.isFinishing());
    }

    @Test
    public void boostWithoutDoNotDisturbAccessAsksForIt() throws Exception {
        Host.songs();
        MainActivity main = Host.startMain().get();
        // No policy access was granted here, so the click shows the permission dialog instead of
        // boosting.
        main.findViewById(R.id.layoutBoost).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> asking = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(asking, main.getString(R.string.boost_permission), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, asking.size());
        dialog.findViewById(R.id.btn_cancel_dialog_permission).performClick();
        assertFalse(dialog.isShowing());
        // Cancel leaves the label at the idle boost text.
        assertEquals(main.getString(R.string.boost_boost), ((TextView) main.findViewById(R.id.tvBoost)).getText().toString());

        main.findViewById(R.id.layoutBoost).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_oke_dialog_permission).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, asked.intent.getAction());
        // Only the low 16 bits are compared, since a request started from a support fragment
        // carries extra bits above them; 1000 is the request code itself.
        assertEquals(1000, asked.requestCode & 0xffff);
    }
}
