/*
 * Tests the visualizer page and its full-screen activity under Robolectric with native graphics,
 * so drawn pixels can be read back. Each test first calls start, which stores a style index in
 * default preferences, launches MainActivity through Host, can play the one song from the list
 * dialog, and then moves to the visualizer page. The tests draw views into a 512 by 200 bitmap and
 * compare single pixels. They also check that arrow clicks step the style with wrap-around and
 * save it, that the chosen style and colour reach FullScreenActivity, and that its close button
 * hides and shows again.
 */
package com.lanrilor.bassbooster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrilor.bassbooster.equalizer.screens.activities.FullScreenActivity;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.VisualizerFragment;
import com.lanrilor.bassbooster.equalizer.ui.VisualizerView;
import com.lanrilor.bassbooster.equalizer.ui.VisualizerView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisualizerTest {

    /** Starts the app with the stored style (the host's Visualizer captures a steady sound, FFT bytes 10), plays the
     *  song from the list when asked and opens the visualizer page. */
    private ActivityController<MainActivity> start(int storedStyle, boolean play) throws Exception {
        // The style is written before the activity is created, so the visualizer page reads it
        // when it is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("KEY_VISUALIZER_VIEW_IND", storedStyle).commit();
        // Only one song is queued, so list position 0 below is that song.
        Host.songs("Song");
        ActivityController<MainActivity> main = Host.startMain();
        MainActivity activity = main.get();
        if (play) {
            activity.findViewById(R.id.btnList).performClick();
            // Runs the queued main-looper work so the list dialog exists before getLatestDialog
            // reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog list = ShadowDialog.getLatestDialog();
            RecyclerView songs = list.findViewById(R.id.rvMusicList);
            songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_song).performClick();
            // Dismissing and then idling lets the dismissal and the start of playback finish
            // before the page changes.
            list.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two left clicks are needed to reach the visualizer page from the page shown at launch.
        activity.findViewById(R.id.btnLeft).performClick();
        activity.findViewById(R.id.btnLeft).performClick();
        return main;
    }

    /**
     * Scans the support fragments for the page and fails with an AssertionError rather than
     * returning null, so a missing page ends the test with a clear message.
     */
    private static VisualizerFragment visualizerPage(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisualizerFragment) {
                return (VisualizerFragment) f;
            }
        }
        throw new AssertionError("no visualizer page");
    }

    /**
     * A fixed 512 by 200 size makes the pixel checks portable: (510, 100) is the right edge at
     * mid-height and (0, 0) is the top-left corner.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(512, 200, Bitmap.Config.ARGB_8888);
        // VisualizerView, which has a surface holder, gets its onDraw called on the canvas
        // directly, while other views go through View.draw.
        if (view instanceof VisualizerView) {
            ((VisualizerView) view).onDraw(new Canvas(bitmap));
        } else {
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    @Test
    public void visualizerPageFullScreenAndLevelMeters() throws Exception {
        ActivityController<MainActivity> main = start(2, true);
        MainActivity activity = main.get();
        // Only Thread.sleep runs here and the main looper is never idled, so the level must rise
        // without it; the loop polls every 20 ms for up to 3000 ms before the assert.
        long end = System.currentTimeMillis() + 3000;
        while (activity.leftLevel <= 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(activity.leftLevel > 0 && activity.rightLevel > 0);
        View meter = activity.findViewById(R.id.dsbL);
        // The meter is drawn at its laid-out size; column 1 must show the fill colour and the last
        // column must not, so the fill starts at the left and stops short of the right end.
        Bitmap meterBitmap = Bitmap.createBitmap(meter.getWidth(), meter.getHeight(), Bitmap.Config.ARGB_8888);
        meter.draw(new Canvas(meterBitmap));
        assertEquals(Color.rgb(25, 229, 225), meterBitmap.getPixel(1, meter.getHeight() / 2));
        assertNotEquals(Color.rgb(25, 229, 225), meterBitmap.getPixel(meter.getWidth() - 1, meter.getHeight() / 2));

        VisualizerFragment page = visualizerPage(activity);
        View root = page.getView();
        // With style 2 stored, the first child of the container is a VisualizerView2.
        VisualizerView2 view = (VisualizerView2) ((ViewGroup) root.findViewById(R.id.layoutVisualizer)).getChildAt(0);
        assertEquals(2, page.visualizerIndex);
        Bitmap bars = draw(view);
        // The corner shows the background, the right edge shows the bar colour at y 100 but not at
        // y 55, so the rightmost bar reaches between those heights.
        assertEquals(Color.rgb(0, 4, 20), bars.getPixel(0, 0));
        assertEquals(Color.rgb(25, 229, 119), bars.getPixel(510, 100));
        assertEquals(Color.rgb(0, 4, 20), bars.getPixel(510, 55));
        View colour = root.findViewById(R.id.ivChangeColor);
        assertEquals(View.VISIBLE, colour.getVisibility());
        // One click on the colour button changes the bar colour at the same pixel.
        colour.performClick();
        assertEquals(Color.rgb(0, 130, 253), draw(view).getPixel(510, 100));

        // Stepping left from style 2 saves 1, hides the colour button and changes the corner
        // colour; the right click goes back to style 2 before full screen opens.
        root.findViewById(R.id.ivLeft).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("KEY_VISUALIZER_VIEW_IND", -1));
        assertEquals(View.INVISIBLE, colour.getVisibility());
        assertNotEquals(Color.rgb(0, 4, 20), draw(view).getPixel(0, 0));
        root.findViewById(R.id.ivRight).performClick();

        View full = root.findViewById(R.id.ivFullScreen);
        // Enabled here, while in stylesWrapAround, with no song played and style 0, it is
        // disabled.
        assertTrue(full.isEnabled());
        full.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The main activity is paused before the full-screen one is built, the order Android
        // follows when a new activity comes to the front.
        main.pause();
        FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        VisualizerView fullView = (VisualizerView) ((ViewGroup) screen.findViewById(R.id.layoutFullScreen)).getChildAt(0);
        // Both the style and the colour chosen on the page arrive through the intent.
        assertEquals(2, fullView.mode);
        assertEquals(2, fullView.colorScheme);
        // The surface callbacks are called by hand around the draw.
        fullView.surfaceCreated(fullView.getHolder());
        assertEquals(Color.rgb(0, 130, 253), draw(fullView).getPixel(510, 100));
        fullView.surfaceDestroyed(fullView.getHolder());

        View close = screen.findViewById(R.id.ivClose);
        // Advancing the looper clock by 6000 ms runs the delayed work that hides the close button;
        // a tap on the layout shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(View.INVISIBLE, close.getVisibility());
        screen.findViewById(R.id.layoutFullScreen).performClick();
        assertEquals(View.VISIBLE, close.getVisibility());
        screen.findViewById(R.id.ivLeft).performClick();
        assertEquals(1, fullView.mode);
        screen.findViewById(R.id.ivRight).performClick();
        assertEquals(2, fullView.mode);
        // Idling after the click lets the finish request be processed before isFinishing is
        // checked.
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stylesWrapAround() throws Exception {
        ActivityController<MainActivity> main = start(0, false);
        MainActivity activity = main.get();
        View root = visualizerPage(activity).getView();
        // With no song played, the full-screen button starts disabled.
        assertFalse(root.findViewById(R.id.ivFullScreen).isEnabled());
        // Left from style 0 wraps to 2, the style that shows the colour button.
        root.findViewById(R.id.ivLeft).performClick();
        assertEquals(2, visualizerPage(activity).visualizerIndex);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivChangeColor).getVisibility());
        // Right from 2 wraps back to 0, and 0 is saved.
        root.findViewById(R.id.ivRight).performClick();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("KEY_VISUALIZER_VIEW_IND", -1));

        main.pause();
        // The activity is started by hand because the full-screen button is disabled in this test.
        Intent intent = new Intent(activity, FullScreenActivity.class).putExtra("", 0);
        FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        VisualizerView fullView = (VisualizerView) ((ViewGroup) screen.findViewById(R.id.layoutFullScreen)).getChildAt(0);
        // In full screen, left from 0 wraps to 2 and right wraps back to 0.
        screen.findViewById(R.id.ivLeft).performClick();
        assertEquals(2, fullView.mode);
        screen.findViewById(R.id.ivRight).performClick();
        assertEquals(0, fullView.mode);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void frameStylesWithNoFrameToLoadDrawWithoutCrashing() throws Exception {
        ActivityController<MainActivity> main = start(3, true);
        View view = ((ViewGroup) visualizerPage(main.get()).getView().findViewById(R.id.layoutVisualizer)).getChildAt(0);
        draw(view);
        // Index 4 is set directly without a click, and the same view is drawn again.
        visualizerPage(main.get()).visualizerIndex = 4;
        draw(view);
        main.pause();
        Intent intent = new Intent(main.get(), FullScreenActivity.class).putExtra("", 3);
        FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        VisualizerView fullView = (VisualizerView) ((ViewGroup) screen.findViewById(R.id.layoutFullScreen)).getChildAt(0);
        draw(fullView);
        // The full-screen view is drawn again after its mode field is set to 4.
        fullView.mode = 4;
        draw(fullView);
    }
}
