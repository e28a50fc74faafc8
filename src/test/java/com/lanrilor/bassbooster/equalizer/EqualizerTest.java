/*
 * Tests the equalizer page against the service's Equalizer: the five band bars and labels, the
 * power box, the preset list in its popup, user-saved presets read from preferences, and that the
 * chosen preset, custom levels and power state survive a restart. assertBands checks the screen
 * and assertEqualizer the device effect, so each step is seen on both sides.
 */
package com.lanrilor.bassbooster.equalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.service.PlayerMusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /**
     * Band bars in band order, index i matching band i of the Equalizer.
     */
    static final int[] BARS = {R.id.vbEq0, R.id.vbEq1, R.id.vbEq2, R.id.vbEq3, R.id.vbEq4};
    static final int[] VALUES = {R.id.tvEq0, R.id.tvEq1, R.id.tvEq2, R.id.tvEq3, R.id.tvEq4};

    /** Starts the app on the equalizer page, with the Effect page's switches off (their handlers never stop). */
    static MainActivity openEqualizer(ActivityController<MainActivity>[] holder) throws IOException {
        Host.songs();
        // commit writes synchronously, so the values are stored before the screen reads them at
        // start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("KEY_BASS_ON_OFF", false).putBoolean("KEY_STEREO_ON_OFF", false).commit();
        holder[0] = Host.startMain();
        MainActivity main = holder[0].get();
        main.viewPager.setCurrentItem(3);
        Host.settle(main);
        return main;
    }

    static Equalizer equalizer() {
        // The equalizer the running service created, a fresh one after each start.
        return ReflectionHelpers.getField(PlayerMusicService.instance, "equalizer");
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static void assertBands(MainActivity main, int... levels) {
        for (int band = 0; band < 5; band++) {
            // A bar's progress is the level shifted up by 1500, so -200 mB shows as 1300 and the
            // range -1500..1500 maps to 0..3000.
            assertEquals(levels[band] + 1500, ((SeekBar) main.findViewById(BARS[band])).getProgress());
            // Labels show a plus sign only for positive levels: 300 reads +300, 0 reads 0 and -200
            // reads -200.
            assertEquals((levels[band] > 0 ? "+" : "") + levels[band], text(main, VALUES[band]));
        }
    }

    static void assertEqualizer(int... levels) {
        for (int band = 0; band < 5; band++) {
            assertEquals(levels[band], equalizer().getBandLevel((short) band));
        }
    }

    static ListView presetList(MainActivity main) {
        Host.tap(main.findViewById(R.id.tvSpinner)); // a touch on the preset name
        shadowOf(getMainLooper()).idle();
        // The preset list is shown in a popup window, found as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup must be at least 120 dp wide, converted to pixels by the display density.
        assertTrue(popup.getWidth() >= 120 * main.getResources().getDisplayMetrics().density);
        return popup.getContentView().findViewById(R.id.lvSpinner);
    }

    static void choose(ListView list, int position) {
        // Clicks the row at position with its own view, passing the position as the id too.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static void drag(View bar, float fromTop) {
        long now = SystemClock.uptimeMillis();
        // Target height as a fraction of the bar measured from its top; the drag starts from the
        // bar's middle.
        float y = bar.getHeight() * fromTop;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void equalizerPageShowsPresetsPowerAndBarsAndKeepsThem() throws IOException {
        ActivityController<MainActivity>[] started = new ActivityController[1];
        MainActivity main = openEqualizer(started);
        String[] names = main.getResources().getStringArray(R.array.equalizer_presets);
        // On a first start preset 8 is chosen, with levels 300, 0, 0, 0, 300.
        assertEquals(names[8], text(main, R.id.tvSpinner));
        assertBands(main, 300, 0, 0, 0, 300);
        assertEqualizer(300, 0, 0, 0, 300);

        CheckBox power = main.findViewById(R.id.cbPower);
        assertTrue(power.isChecked());
        assertTrue(equalizer().getEnabled());
        power.performClick();
        assertFalse(equalizer().getEnabled());
        // Power off leaves every band of the Equalizer at 0.
        assertEqualizer(0, 0, 0, 0, 0);
        power.performClick();
        assertTrue(equalizer().getEnabled());

        ListView list = presetList(main);
        // Nine presets plus Custom.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(names[5], ((TextView) list.getChildAt(5)).getText().toString());
        choose(list, 5);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(names[5], text(main, R.id.tvSpinner));
        assertBands(main, 400, 200, -200, 200, 500);
        assertEqualizer(400, 200, -200, 200, 500);

        main.findViewById(R.id.btnSave).performClick();
        // Saving while a built-in preset is chosen is refused with a toast.
        assertEquals(main.getString(R.string.equalizer_save_disable), ShadowToast.getTextOfLatestToast());

        drag(main.findViewById(R.id.vbEq1), 0.25f);
        drag(main.findViewById(R.id.vbEq3), 0.75f);
        assertEquals(names[9], text(main, R.id.tvSpinner));
        // A drag to a quarter from the top gives 1500 - 0.25 x 3000 = 750, and to three quarters
        // gives -750; the drags switch the name to Custom.
        assertBands(main, 400, 750, -200, -750, 500);
        assertEqualizer(400, 750, -200, -750, 500);
        main.findViewById(R.id.btnSave).performClick();
        // Still one toast: saving the Custom levels shows none.
        assertEquals(1, ShadowToast.shownToastCount());

        // Power goes off before the teardown so the restart can show that it was kept.
        power.performClick();
        started[0].pause().stop().destroy();
        // the first start's permission request is still queued; the next start must not take it for its own
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        main = openEqualizer(started);
        // The Custom name, its dragged levels and the power state all come back after a restart.
        assertEquals(names[9], text(main, R.id.tvSpinner));
        assertBands(main, 400, 750, -200, -750, 500);
        assertFalse(((CheckBox) main.findViewById(R.id.cbPower)).isChecked());
        assertFalse(equalizer().getEnabled());
    }

    @Test
    public void everyPresetAndSavedPresetSetsItsOwnBandsInRange() throws IOException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("KEY_EQ_MODE_0", "Mine,100,-200,300,-400,500").putInt("KEY_EQ_CURRENT_MODE", 10).commit();
        MainActivity main = openEqualizer(new ActivityController[1]);
        assertEquals("Mine", text(main, R.id.tvSpinner));
        assertBands(main, 100, -200, 300, -400, 500);
        assertEqualizer(100, -200, 300, -400, 500);

        int[][] presets = {{500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {300, 0, 0, 200, -100},
                {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500},
                {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500}, {300, 0, 0, 0, 300}};
        ListView list = presetList(main);
        // The saved preset adds an eleventh entry, at index 10.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Mine", list.getAdapter().getItem(10));
        for (int preset = 0; preset < presets.length; preset++) {
            choose(list, preset);
            shadowOf(getMainLooper()).idle();
            TextView name = main.findViewById(R.id.tvSpinner);
            // Each preset name must fit on one line with nothing cut off by an ellipsis.
            assertEquals(1, name.getLineCount());
            assertEquals(0, name.getLayout().getEllipsisCount(0));
            assertBands(main, presets[preset]);
            assertEqualizer(presets[preset]);
        }
    }
}
