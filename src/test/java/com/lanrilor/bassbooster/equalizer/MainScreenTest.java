/*
 * Drives the main screen under Robolectric through its first-start permission request, its five
 * pages, its side menu and the rate dialogs shown on back. Before each test the library holds no
 * songs and the bass and stereo switches are stored off. The helpers share the checks: start()
 * hands back a controller whose start-time intents are already drained, assertPage checks the page
 * index, the title and both arrows, and swipe builds a finger drag. Some tests start the screen
 * more than once, because what a start shows depends on the starts before it in the same test.
 */
package com.lanrilor.bassbooster.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.activities.RequestPermActivity;
import com.lanrilor.bassbooster.equalizer.screens.views.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void emptyLibraryAndEffectsOff() throws Exception {
        // Called with no titles, so every test here starts with an empty library.
        Host.songs();
        // the Effect page's handlers never stop while its switches are on
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("KEY_BASS_ON_OFF", false).putBoolean("KEY_STEREO_ON_OFF", false).commit();
    }

    /** Host.startMain, then forgets the activities that the start itself started (the permission request). */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = Host.startMain();
        ShadowActivity shadow = shadowOf(main.get());
        // clearNextStartedActivities empties the plain start queue, and the loop pops the
        // for-result queue until it is empty. A test's first getNextStartedActivity then sees only
        // what that test caused.
        shadow.clearNextStartedActivities();
        while (shadow.getNextStartedActivityForResult() != null) {
            // The loop condition does the work, since each call removes one entry.
            continue;
        }
        return main;
    }

    static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvTabName)).getText().toString();
    }

    /**
     * Pages run from 0 to 4. The left arrow is enabled and uses its normal drawable on every page
     * but 0, and the right arrow on every page but 4. For example, page 4 expects an enabled
     * main_btn_left and a disabled main_btn_right_disable.
     */
    static void assertPage(MainActivity main, int page, int titleId) {
        assertEquals(page, main.viewPager.getCurrentItem());
        assertEquals(main.getString(titleId), title(main));
        assertEquals(page > 0, main.findViewById(R.id.btnLeft).isEnabled());
        assertEquals(page < 4, main.findViewById(R.id.btnRight).isEnabled());
        assertEquals(page > 0 ? R.drawable.main_btn_left : R.drawable.main_btn_left_disable, image(main, R.id.btnLeft));
        assertEquals(page < 4 ? R.drawable.main_btn_right : R.drawable.main_btn_right_disable, image(main, R.id.btnRight));
    }

    static int image(MainActivity main, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the result
        // can be compared with an R.drawable id.
        return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends DOWN at fromX, ten MOVE events 10 ms apart at evenly spaced x, then UP at 110 ms, all
     * at half the view's height. From 0.2 to 0.9 of the width, each move steps 0.07 of the width
     * to the right.
     */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
    }

    static void pressBack(MainActivity main) {
        // Calls onKeyDown directly, so only the activity's own key handling runs and no dispatch
        // chain is involved.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static void assertWentHome(MainActivity main) {
        // Pops the next started intent, so a second call expects a second start.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void firstStartAsksForPermissionsLaterStartGoesStraightIn() {
        // A plain first setup starts RequestPermActivity for a result with request code 9999.
        MainActivity asking = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(asking).getNextStartedActivityForResult();
        assertEquals(RequestPermActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(9999, asked.requestCode);

        // After the start helper the screen stays open and enters on page 2, Boost.
        MainActivity main = start().get();
        assertFalse(main.isFinishing());
        assertPage(main, 2, R.string.main_boost);

        // A further plain setup starts nothing for a result, so what the earlier starts left
        // behind outlives those activity instances.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivityForResult());
        assertPage(later, 2, R.string.main_boost);
    }

    @Test
    public void deniedPermissionsCloseTheMainScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        // Runs the permission screen from the exact intent the main screen sent.
        Activity perm = Robolectric.buildActivity(RequestPermActivity.class, asked.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(perm).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        // Grants the first of the two permissions and denies the second. The single denial alone
        // has to be enough to cancel.
        perm.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(perm.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(perm).getResultCode());
        // Hands the cancelled result back to the main screen, which must then finish.
        shadowOf(controller.get()).receiveResult(asked.intent, shadowOf(perm).getResultCode(), null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void arrowsSwipeAndMenuDialogMoveBetweenPages() {
        MainActivity main = start().get();
        // Each arrow click moves one page: 2 to 3, then 4, then back to 3.
        main.findViewById(R.id.btnRight).performClick();
        assertPage(main, 3, R.string.main_equalizer);
        Host.settle(main);
        main.findViewById(R.id.btnRight).performClick();
        assertPage(main, 4, R.string.main_effect);
        Host.settle(main);
        main.findViewById(R.id.btnLeft).performClick();
        assertPage(main, 3, R.string.main_equalizer);
        Host.settle(main);

        CustomViewPager pager = main.viewPager;
        // A rightward drag from 20% to 90% of the width goes back one page, from 3 to 2.
        swipe(pager, pager.getWidth() * 0.2f, pager.getWidth() * 0.9f);
        assertPage(main, 2, R.string.main_boost);
        Host.settle(main);
        // With swiping off, the same drag leaves the pager on page 2. It is switched back on so
        // the menu steps below start from the usual state.
        pager.setSwipeEnabled(false);
        swipe(pager, pager.getWidth() * 0.2f, pager.getWidth() * 0.9f);
        assertPage(main, 2, R.string.main_boost);
        pager.setSwipeEnabled(true);

        // Each row holds a menu item's view id, the page it should open and that page's title.
        int[][] items = {{R.id.layoutEffect, 4, R.string.main_effect}, {R.id.layoutVisualizer, 0, R.string.main_visualizer}};
        for (int[] item : items) {
            main.findViewById(R.id.btnMainMenu).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu.isShowing());
            // While the menu is open, viewDarkBg is shown behind it, and choosing an item hides it
            // again.
            assertEquals(View.VISIBLE, main.findViewById(R.id.viewDarkBg).getVisibility());
            menu.findViewById(item[0]).performClick();
            assertFalse(menu.isShowing());
            assertEquals(View.GONE, main.findViewById(R.id.viewDarkBg).getVisibility());
            assertPage(main, item[1], item[2]);
            Host.settle(main);
        }

        main.findViewById(R.id.btnMainMenu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Closing with ivClose keeps page 0, and the right arrow then moves to page 1, Mode.
        menu.findViewById(R.id.ivClose).performClick();
        assertFalse(menu.isShowing());
        assertPage(main, 0, R.string.main_visualizer);
        main.findViewById(R.id.btnRight).performClick();
        assertPage(main, 1, R.string.main_mode);
    }

    @Test
    public void sideMenuItemsStartTheirIntents() {
        MainActivity main = start().get();
        // The rate entry sits in the side menu, so it is not shown until btnSlidingMenu toggles
        // the menu open.
        View rate = main.findViewById(R.id.layoutRate);
        assertFalse(rate.isShown());
        main.findViewById(R.id.btnSlidingMenu).performClick();
        assertTrue(rate.isShown());

        rate.performClick();
        // Each click starts exactly one intent, popped here in click order: a market VIEW, a
        // text/plain SEND ending in the package name, a chooser wrapping a SEND, then a VIEW.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lanrilor.bassbooster.equalizer", store.getDataString());

        main.findViewById(R.id.layoutShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getPackageName()));

        main.findViewById(R.id.layoutFeedback).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());

        main.findViewById(R.id.layoutPolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // A second click on the same button hides the menu again.
        main.findViewById(R.id.btnSlidingMenu).performClick();
        assertFalse(rate.isShown());
    }

    @Test
    public void backShowsRateDialogOnceFromSecondUseAndFiveStarsOpenStore() {
        ActivityController<MainActivity> first = start();
        // On the first use, back shows no dialog and goes straight to the home screen.
        pressBack(first.get());
        assertWentHome(first.get());
        // The full pause, stop and destroy ends the first use before the second start.
        first.pause().stop().destroy();

        MainActivity main = start().get();
        pressBack(main);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(main.getString(R.string.rate_title1),
                ((TextView) rate.findViewById(R.id.rate_title1)).getText().toString());
        // Yes closes the rate dialog and opens the star dialog in its place.
        rate.findViewById(R.id.rate_yes).performClick();
        assertFalse(rate.isShowing());

        // Setting five stars in code is the only input. The dialog closes, the rate_on_play toast
        // shows and the store opens.
        Dialog stars = ShadowDialog.getLatestDialog();
        ((RatingBar) stars.findViewById(R.id.rate_starbar)).setRating(5);
        assertFalse(stars.isShowing());
        assertEquals(main.getString(R.string.rate_on_play), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.lanrilor.bassbooster.equalizer", store.getDataString());

        // A second back no longer shows the dialog and goes home.
        pressBack(main);
        assertWentHome(main);
    }

    @Test
    public void noOpensFeedbackDialogAndFewerStarsThank() {
        // One full start-to-destroy cycle, so the next start counts as the second use.
        start().pause().stop().destroy();
        MainActivity main = start().get();
        pressBack(main);
        Dialog rate = ShadowDialog.getLatestDialog();
        // The no button, with its id rete_no, swaps the rate dialog for a feedback dialog titled
        // rate_feedback_title1.
        rate.findViewById(R.id.rete_no).performClick();
        assertFalse(rate.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        assertEquals(main.getString(R.string.rate_feedback_title1),
                ((TextView) feedback.findViewById(R.id.rate_title1)).getText().toString());

        // Opens the star dialog directly. Four stars only thank the user with a toast and start no
        // activity.
        main.showRateStarDialog(main);
        Dialog stars = ShadowDialog.getLatestDialog();
        ((RatingBar) stars.findViewById(R.id.rate_starbar)).setRating(4);
        assertFalse(stars.isShowing());
        assertEquals(main.getString(R.string.rate_tanks_rate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
