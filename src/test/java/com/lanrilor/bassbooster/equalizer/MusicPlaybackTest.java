/*
 * Plays songs through PlayerMusicService under Robolectric and checks the main screen, the song
 * list dialog, the notification and the service's own MediaPlayer against each other. The player
 * is read by reflection, and its data source is compared with the test files in the form that
 * file(i) builds. Songs load off the main thread, so start() waits in real time and then runs the
 * main looper. Tests mix looper time, which idleFor advances, with real sleeps. The static
 * song-change listeners are cleared before each test so screens from earlier tests do not react.
 */
package com.lanrilor.bassbooster.equalizer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.events.Broadcaster;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.service.PlayerMusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {
    List<File> files;
    MainActivity main;

    @Before
    public void forgetTheScreensOfEarlierTests() throws Exception {
        // the song-change listeners are static and kept for the whole run
        java.lang.reflect.Field listeners = Broadcaster.class.getDeclaredField("listeners");
        // The field is private, so it must be made accessible before the static list can be read
        // and cleared.
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    MainActivity start(String... titles) throws Exception {
        // Files come back in title order, so index i in files matches the i-th title.
        files = Host.songs(titles);
        main = Host.startMain().get();
        // the songs load off the main thread, then the name shows
        for (int i = 0; i < 100 && main.songList.size() < titles.length; i++) {
            // Waits at most 100 × 20 ms, about 2 s, and with no titles the loop does not run at
            // all.
            Thread.sleep(20);
        }
        // Runs what the load posted to the main thread, such as showing the song name.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    void idle() {
        shadowOf(getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    RecyclerView openList() {
        main.findViewById(R.id.btnList).performClick();
        // Idling lets the dialog's list bind its rows before they are read.
        idle();
        return (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvMusicList);
    }

    static MediaPlayer player() throws Exception {
        // The player is a private field read from the running service instance, so the service
        // must already exist.
        java.lang.reflect.Field field = PlayerMusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(PlayerMusicService.instance);
    }

    // the file the service's player plays
    String playing() throws Exception {
        // The shadow records the source the player was given. Here it is turned into text to
        // compare with file(i).
        return shadowOf(player()).getDataSource().toString();
    }

    String file(int index) {
        // Builds the same DataSource form from the absolute path, so equal strings mean the same
        // file.
        return DataSource.toDataSource(files.get(index).getAbsolutePath()).toString();
    }

    int icon(int id) {
        return shadowOf(((android.widget.ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheSongsAndASearchedSongPlays() throws Exception {
        start("Alpha", "Bravo", "Charlie");
        RecyclerView list = openList();
        assertEquals(3, list.getChildCount());
        // Row 1 holds the second title, Bravo.
        View row = list.getChildAt(1);
        assertEquals("Bravo", text(row, R.id.txv_item_song__name));
        assertEquals("Artist 2", text(row, R.id.txv_item_song__artist));
        assertEquals("00:41", text(row, R.id.txv_time_music));

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_search_dialog_list_music).performClick();
        ((EditText) dialog.findViewById(R.id.edt_searching_view)).setText("char");
        // The filter result arrives later, so this polls for up to 2 s, running the looper each
        // time, until one item is left.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        assertEquals(1, list.getChildCount());
        // Tapping the one remaining row plays Charlie, file 2, and the main screen takes its name
        // and length.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(file(2), playing());
        assertEquals("Charlie", text(R.id.tvSongName));
        assertEquals("00:51", text(R.id.tvSongTotalTime));
    }

    @Test
    public void anEmptyLibraryShowsNoSong() throws Exception {
        start();
        RecyclerView list = openList();
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_song_listmusic_dialog).getVisibility());
    }

    @Test
    public void playbackControlsProgressSeekAndModesActOnTheServicePlayer() throws Exception {
        start("Alpha", "Bravo", "Charlie");
        assertEquals("Alpha", text(R.id.tvSongName));
        main.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertTrue(player().isPlaying());
        assertEquals(file(0), playing());
        // While playing, the button shows ic_play_new, and when paused, main_btn_pause.
        assertEquals(R.drawable.ic_play_new, icon(R.id.btnPlayPause));

        // the progress bar and the elapsed time follow the player
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(1100);
        idle();
        SeekBar bar = main.findViewById(R.id.sbProgress);
        // The progress is a share out of 100: 10 s of a 31 s song gives 10 / 31 ≈ 0.32, so 32.
        assertEquals(32, bar.getProgress());
        assertEquals("00:10", text(R.id.tvSongCurrentTime));
        assertEquals("00:31", text(R.id.tvSongTotalTime));
        // a drag to the middle seeks there (give or take the frames the clock moves on by)
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Calling start and stop tracking around setProgress plays a user's drag through the bar's
        // listener.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        idle();
        // 50 is half of 31 000 ms, so 15 500, within 100 ms.
        assertEquals(15500, player().getCurrentPosition(), 100);

        main.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.main_btn_pause, icon(R.id.btnPlayPause));
        // Next from Alpha loads Bravo, file 1, even while paused.
        main.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals(file(1), playing());
        assertEquals("Bravo", text(R.id.tvSongName));

        // repeat all -> shuffle -> repeat one -> repeat all; the mode is kept for the next start
        int[] icons = {R.drawable.main_btn_shuffle, R.drawable.main_btn_repeat_one, R.drawable.main_btn_repeat_all,
                R.drawable.main_btn_shuffle};
        // The mode starts at 1 and each click steps 1 → 2 → 3 → 1 → 2, and the icon follows the
        // mode.
        int[] modes = {2, 3, 1, 2};
        for (int i = 0; i < modes.length; i++) {
            main.findViewById(R.id.btnPlayMode).performClick();
            assertEquals(icons[i], icon(R.id.btnPlayMode));
            assertEquals(modes[i], PlayerMusicService.playMode);
        }
        // The static is set back to 1, but the new screen shows shuffle and puts 2 back, so the
        // mode comes from what was stored and not from the static.
        PlayerMusicService.playMode = 1;
        main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(R.drawable.main_btn_shuffle, icon(R.id.btnPlayMode));
        assertEquals(2, PlayerMusicService.playMode);
    }

    @Test
    public void previousFromTheFirstSongPlaysTheLast() throws Exception {
        // the notification's previous button keeps the same rule (thePlayingSongsNotificationButtonsWork)
        start("Alpha", "Bravo", "Charlie");
        // Previous from the first song, Alpha, wraps round to the last, Charlie.
        main.findViewById(R.id.btnPre).performClick();
        idle();
        assertEquals(file(2), playing());
        assertEquals("Charlie", text(R.id.tvSongName));
    }

    @Test
    public void thePlayingSongsNotificationButtonsWork() throws Exception {
        start("Alpha", "Bravo", "Charlie");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        main.findViewById(R.id.btnPlayPause).performClick();
        idle();
        org.robolectric.shadows.ShadowService service = shadowOf(PlayerMusicService.instance);
        // The notification with id 123 is both the service's foreground notification and the one
        // held by the manager, and its channel exists.
        assertEquals(123, service.getLastForegroundNotificationId()); // the service's foreground one, on a channel
        assertEquals(shadowOf(manager).getNotification(123), service.getLastForegroundNotification());
        assertNotNull(manager.getNotificationChannel(service.getLastForegroundNotification().getChannelId()));
        View small = notificationView(manager);
        assertEquals("Alpha", text(small, R.id.notify_lock_track_name));
        assertEquals("Artist 1", text(small, R.id.notify_lock_artist_name));

        // previous from the first song plays the last, next from the last the first
        small.findViewById(R.id.notify_big_prev).performClick();
        idle();
        assertEquals(file(2), playing());
        assertEquals("Charlie", text(R.id.tvSongName));
        // The view is built again from the updated notification, so the new title shows.
        small = notificationView(manager);
        assertEquals("Charlie", text(small, R.id.notify_lock_track_name));
        // Next from the last song, Charlie, wraps round to Alpha, file 0.
        small.findViewById(R.id.notify_lock_next).performClick();
        idle();
        assertEquals(file(0), playing());
        // The play button toggles, first pausing and then resuming.
        small.findViewById(R.id.notify_lock_play).performClick();
        idle();
        assertFalse(player().isPlaying());
        small.findViewById(R.id.notify_lock_play).performClick();
        idle();
        assertTrue(player().isPlaying());
        // Close removes notification 123 and finishes the main screen.
        small.findViewById(R.id.notify_lock_close).performClick();
        idle();
        assertNull(shadowOf(manager).getNotification(123));
        assertTrue(main.isFinishing());
    }

    View notificationView(NotificationManager manager) {
        // Inflates the current notification's contentView into a fresh FrameLayout, giving real
        // views whose buttons can be clicked.
        Notification notification = shadowOf(manager).getNotification(123);
        return notification.contentView.apply(main.getApplicationContext(), new FrameLayout(main.getApplicationContext()));
    }

    @Test
    public void lengthsShowInAZoneHalfAnHourOffUtc() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // A zone 5 h 30 min off UTC. The list must still show the 31 s length as 00:31, with no
        // half-hour offset in its minutes.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            start("Alpha");
            assertEquals("00:31", text(openList().getChildAt(0), R.id.txv_time_music));
        } finally {
            // The default zone is restored in the finally block, so later tests run in the usual
            // zone even if this one fails.
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void previousFromTheFirstSongKeepsShuffle() throws Exception {
        start("Alpha");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        main.findViewById(R.id.btnPlayPause).performClick();
        idle();
        // One click turns on shuffle, which has to survive previous from the first song on both
        // the main screen and the notification.
        main.findViewById(R.id.btnPlayMode).performClick();
        main.findViewById(R.id.btnPre).performClick();
        idle();
        assertEquals(2, PlayerMusicService.playMode);
        notificationView(manager).findViewById(R.id.notify_big_prev).performClick();
        idle();
        assertEquals(2, PlayerMusicService.playMode);
    }

    @Test
    public void aSongPlayedAfterAPauseStartsFromItsBeginning() throws Exception {
        // the main screen's previous button, the notification's, and a tap in the list
        start("Alpha", "Bravo", "Charlie");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        main.findViewById(R.id.btnPlayPause).performClick();
        idle();
        // Each round plays 10 s, pauses, then picks a song: round 0 uses previous from Alpha to
        // reach Charlie, file 2, round 1 uses the notification's previous to reach Bravo, file 1,
        // and round 2 taps row 0 for Alpha, file 0.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            main.findViewById(R.id.btnPlayPause).performClick();
            idle();
            assertFalse(player().isPlaying());
            if (i == 0) {
                main.findViewById(R.id.btnPre).performClick();
            } else if (i == 1) {
                notificationView(manager).findViewById(R.id.notify_big_prev).performClick();
            } else {
                openList().getChildAt(0).performClick();
            }
            idle();
            assertEquals(file(2 - i), playing());
            // Under 10 000 ms shows the song began again and did not carry on from the 10 s played
            // before the pause.
            assertTrue(player().getCurrentPosition() < 10000); // the list's dialog lets some time pass
        }
    }

    @Test
    public void shuffleStaysInTheSongsThatCanPlay() throws Exception {
        // the library still lists a song whose file is gone
        files = Host.songs("Alpha", "Bravo", "Charlie");
        // The third file is deleted after the library is built, so the library still lists it.
        files.get(2).delete();
        main = Host.startMain().get();
        // Waits up to 2 s for the loaded list, which is set from off the main thread.
        for (int i = 0; i < 100 && main.app.musicList == null; i++) {
            Thread.sleep(20);
        }
        idle();
        main.findViewById(R.id.btnPlayPause).performClick();
        idle();
        main.findViewById(R.id.btnPlayMode).performClick();
        // Thirty presses alternate between next and previous under shuffle. The index must stay at
        // 0 or 1 and match the file that is playing.
        for (int i = 0; i < 30; i++) {
            main.findViewById(i % 2 == 0 ? R.id.btnNext : R.id.btnPre).performClick();
            idle();
            assertTrue(main.app.currentIndex < 2);
            assertEquals(file(main.app.currentIndex), playing());
        }
    }

    @Test
    public void listClosedAtOnceStopsEveryRowsBars() throws Exception {
        start("Alpha", "Bravo");
        main.findViewById(R.id.btnList).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvMusicList);
        for (int i = 0; i < 10000 && list.getChildCount() < 2; i++) { // no idle(): it would play the bars out
            // Runs one task at a time, at most 10 000, until both rows are bound, without letting
            // the bars' delayed animations play.
            shadowOf(getMainLooper()).runOneTask();
        }
        List<Animator> bars = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Collects each row's animators through the private fields indicator and animators.
            Object indicator = ReflectionHelpers.getField(list.getChildAt(i).findViewById(R.id.avl_item_song_now_song), "indicator");
            bars.addAll(ReflectionHelpers.<List<Animator>>getField(indicator, "animators"));
        }
        // Two rows give ten animators between them.
        assertEquals(10, bars.size());
        ShadowDialog.getLatestDialog().dismiss(); // the bars still wait out their start delays
        for (Animator bar : bars) {
            // Dismissing the dialog before the start delays run out leaves none of the animators
            // started.
            assertFalse(bar.isStarted());
        }
    }
}
