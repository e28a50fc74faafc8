/*
 * Tests the Effect page: its bass and stereo switches and knobs drive the service's BassBoost and
 * Virtualizer, and both angles and switch states survive a full teardown and restart of the main
 * screen. Private state is reached by reflection: the service's effect fields, each outer ring's
 * angle, and the page's self-posting handlers, whose messages are removed so the looper can go
 * idle.
 */
package com.lanrilor.bassbooster.equalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.effect.CircleBarIn;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.SettingsFragment;
import com.lanrilor.bassbooster.equalizer.service.PlayerMusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {
    /**
     * Kept so restart() can pause, stop and destroy the same screen it started.
     */
    ActivityController<MainActivity> started;
    SettingsFragment page;

    /** Starts the app and opens the Effect page (4), running its tasks but not the self-posting level handlers. */
    MainActivity openEffect() throws Exception {
        Host.songs("Song");
        started = Host.startMain();
        MainActivity main = started.get();
        main.viewPager.setCurrentItem(4);
        // Finds the SettingsFragment among the pager's fragments, since settle() reads its
        // handlers.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                page = (SettingsFragment) fragment;
            }
        }
        settle();
        return main;
    }

    void settle() {
        // At most 200 tasks: before each one the two handlers' what-0 messages are dropped,
        // because they repost themselves and would keep the looper from ever going idle; past 200
        // it returns without asserting.
        for (int i = 0; i < 200; i++) {
            for (String name : new String[]{"bassHandler", "stereoHandler"}) {
                ((Handler) ReflectionHelpers.getField(page, name)).removeMessages(0);
            }
            if (shadowOf(getMainLooper()).isIdle()) {
                return;
            }
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    void restart() throws Exception {
        // The earlier screen is fully torn down before openEffect builds a new one through
        // Host.startMain, which also creates a new service, so last() then reads the new service's
        // effects.
        started.pause().stop().destroy();
        settle();
        openEffect();
    }

    /** The effect the running service made (its field's name is the effect's class name, lower camel case). */
    static <T extends AudioEffect> T last(Class<T> type) {
        String name = type.getSimpleName();
        // BassBoost gives the field name bassBoost, and Virtualizer gives virtualizer.
        return ReflectionHelpers.getField(PlayerMusicService.instance, Character.toLowerCase(name.charAt(0)) + name.substring(1));
    }

    static void turn(View knob) {
        long now = SystemClock.uptimeMillis();
        // Down at the bottom centre, then a move to the middle of the left edge: a quarter turn
        // around the knob's centre.
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, knob.getWidth() / 2f, knob.getHeight(), 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 0, knob.getHeight() / 2f, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, knob.getHeight() / 2f, 0));
    }

    static float ring(MainActivity main, int id) {
        // sweepAngle is the outer ring's drawn angle, read to check that it follows the inner
        // knob.
        return ReflectionHelpers.<Float>getField(main.findViewById(id), "sweepAngle");
    }

    @Test
    public void switchesAndKnobsDriveBassBoostAndVirtualizerAndAreKept() throws Exception {
        MainActivity main = openEffect();
        assertTrue(last(BassBoost.class).getEnabled());
        assertTrue(last(Virtualizer.class).getEnabled());

        CircleBarIn bass = main.findViewById(R.id.circleBarInBass);
        CircleBarIn stereo = main.findViewById(R.id.circleBarInStereo);
        turn(bass);
        turn(stereo);
        float bassDegree = bass.getDegree();
        float stereoDegree = stereo.getDegree();
        // The knob starts at 50 degrees on fresh preferences, so a turn must move it above that.
        assertTrue(bassDegree > 50);
        // Strength is the angle as a share of 360 scaled to 1000 and truncated by the short cast,
        // so 140 degrees gives 388.
        assertEquals((short) (bassDegree / 360 * 1000), last(BassBoost.class).getRoundedStrength());
        assertEquals((short) (stereoDegree / 360 * 1000), last(Virtualizer.class).getRoundedStrength());
        assertEquals(bassDegree, ring(main, R.id.circleBarOutFgBass), 0);
        assertEquals(stereoDegree, ring(main, R.id.circleBarOutFgStereo), 0);

        restart();
        main = started.get();
        assertEquals(bassDegree, ((CircleBarIn) main.findViewById(R.id.circleBarInBass)).getDegree(), 0);
        assertEquals(stereoDegree, ((CircleBarIn) main.findViewById(R.id.circleBarInStereo)).getDegree(), 0);
        // The restarted service gets the same strengths back, so the angles are read from storage
        // and applied again.
        assertEquals((short) (bassDegree / 360 * 1000), last(BassBoost.class).getRoundedStrength());
        assertEquals((short) (stereoDegree / 360 * 1000), last(Virtualizer.class).getRoundedStrength());
    }

    @Test
    public void switchedOffEffectsStayOffWithStrengthZeroAcrossStarts() throws Exception {
        MainActivity main = openEffect();
        // Each click switches its effect off.
        main.findViewById(R.id.ivBassOnOff).performClick();
        main.findViewById(R.id.ivStereoOnOff).performClick();
        restart();
        assertFalse(last(BassBoost.class).getEnabled());
        assertFalse(last(Virtualizer.class).getEnabled());
        // A switched-off effect also has its strength set to 0, not just disabled.
        assertEquals(0, last(BassBoost.class).getRoundedStrength());
        assertEquals(0, last(Virtualizer.class).getRoundedStrength());
    }

    @Test
    public void aKnobTurnsAsFarAsTheFingerGoesAroundItsCentre() throws Exception {
        CircleBarIn bass = openEffect().findViewById(R.id.circleBarInBass);
        float before = bass.getDegree();
        turn(bass); // a quarter turn about the middle, from the bottom to the left
        // For example 50 becomes 140, within a hundredth of a degree.
        assertEquals(before + 90, bass.getDegree(), 0.01);
    }
}
