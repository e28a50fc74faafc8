package com.lanrilor.bassbooster.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.service.PlayerMusicService;
import com.lanrilor.bassbooster.equalizer.ui.VisualizerThread;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/** The host's part of Android, for the tests and the start: what the device and the system do around the app. */
public final class Host {
    /**
     * Granted to the application in startMain before MainActivity is built, so the start runs with
     * both permissions held.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * One row per song written by songs(), in the order of MediaProvider.COLUMNS (title, artist,
     * path, file name, duration); MediaProvider reads it on every query.
     */
    static final List<Object[]> LIBRARY = new ArrayList<>();
    /**
     * The activity of the latest startMain, so the next call can silence its threads.
     */
    static MainActivity last;

    private Host() {
    }

    /** The device's music library: writes one audio file per title (artist "Artist n", n*10+31 s long), serves them
     *  through a MediaStore provider for authority "media" and tells MediaPlayer their lengths. */
    public static List<File> songs(String... titles) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "Music");
        dir.mkdirs();
        // Each call replaces the whole library; songs() with no titles leaves it empty.
        LIBRARY.clear();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            File file = new File(dir, titles[i] + ".mp3");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The file holds only a ten-byte tag header. The player's length comes from the
                // media info registered below, not from this content.
                out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
            }
            // The length grows by ten seconds per song: the first title gets 31000 ms, the second
            // 41000 ms, the third 51000 ms.
            int duration = (i + 1) * 10000 + 21000;
            // This row order must match MediaProvider.COLUMNS, because query() looks up each
            // column's index there.
            LIBRARY.add(new Object[]{titles[i], "Artist " + (i + 1), file.getAbsolutePath(), file.getName(), duration});
            // Registers the same length for this path with the shadow player, so the player and
            // the MediaStore row agree; the 0 means preparation takes no delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(duration, 0));
            files.add(file);
        }
        // "media" is MediaStore's authority, so the app's MediaStore.Audio queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return files;
    }

    /** Starts the launcher activity as Android does: the user grants the permissions that RequestPermActivity asks
     *  for, its result goes back to MainActivity, and bindService reaches a created PlayerMusicService, whose
     *  Visualizer captures the device's sound: a steady one, every FFT byte 10. */
    public static ActivityController<MainActivity> startMain() {
        if (last != null) { // an earlier test's screen, never paused: its threads would post into this test's looper
            last.isActive = false;
            VisualizerThread thread = ReflectionHelpers.getField(last, "visualizerThread");
            if (thread != null) {
                thread.running = false;
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The service is created first so that its binder can be handed to bindService before the
        // activity binds.
        PlayerMusicService service = Robolectric.buildService(PlayerMusicService.class).create().get();
        Intent bind = new Intent(app, PlayerMusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerMusicService.class), service.onBind(bind));
        // The Visualizer is read from the created service; its source must be set before any
        // screen starts capturing.
        Visualizer visualizer = ReflectionHelpers.getField(service, "visualizer");
        shadowOf(visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                // A constant non-zero spectrum gives the level meters a steady input.
                Arrays.fill(fft, (byte) 10);
                return Visualizer.SUCCESS;
            }
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.IntentForResult asked = shadowOf(main.get()).getNextStartedActivityForResult();
        // This only applies when MainActivity launched an explicit activity for a result, which is
        // the permission screen. On a start without a request, these steps are skipped.
        if (asked != null && asked.intent.getComponent() != null) {
            // The main screen goes to the background while the permission screen runs, then
            // restarts. The result arrives before resume, in the order Android uses.
            main.pause().stop();
            Activity perm = runForResult(asked.intent);
            main.restart();
            shadowOf(main.get()).receiveResult(asked.intent, shadowOf(perm).getResultCode(), shadowOf(perm).getResultIntent());
            main.resume();
        }
        // Runs work posted during the start, such as the service connection callback.
        shadowOf(Looper.getMainLooper()).idle();
        last = main.get();
        return main;
    }

    /** Lets a second of the clock pass on the main looper (animations, broadcasts, frames), dropping the messages of
     *  the pages' handlers that post themselves again at once and would keep the looper busy for ever. */
    public static void settle(MainActivity main) {
        // 50 rounds of 20 ms advance the clock by one second.
        for (int i = 0; i < 50; i++) {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                // Only messages with what 0 are dropped, and only on pages that declare these
                // fields. If they stayed, idleFor would keep running them within each 20 ms step.
                for (String name : new String[]{"bassHandler", "stereoHandler", "updateHandler"}) {
                    if (ReflectionHelpers.hasField(page.getClass(), name)) {
                        ((Handler) ReflectionHelpers.getField(page, name)).removeMessages(0);
                    }
                }
            }
            // Steps the pager's scroll animation, which otherwise only advances when the pager is
            // drawn.
            main.viewPager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A user's touch on the middle of the view where it shows in its window: it reaches whatever lies there. */
    public static void tap(View view) {
        int[] at = new int[2];
        // These are window coordinates, because the events go to the root view and hit whatever
        // lies at that point.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well below the long-press timeout, so the touch
        // counts as a click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The device's equalizer (registered in robolectric.properties): levels from -1500 to 1500 mB, every band at 0
     *  until set (Robolectric's answers 0..0 and a band level too long for its short). */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The parameter buffer starts with the parameter id as a native-order int.
            int param = parameter.order(ByteOrder.nativeOrder()).getInt(0);
            if (param == Equalizer.PARAM_LEVEL_RANGE) {
                // Four bytes hold two shorts: the minimum of -1500 at offset 0 and the maximum of
                // 1500 at offset 2.
                return Optional.of(ByteBuffer.wrap(new byte[4]).order(ByteOrder.nativeOrder()).putShort(0, (short) -1500).putShort(2, (short) 1500));
            }
            // Two zero bytes make a band level of 0 mB. Every other parameter uses Robolectric's
            // default.
            return param == Equalizer.PARAM_BAND_LEVEL ? Optional.of(ByteBuffer.wrap(new byte[2])) : super.getDefaultParameter(parameter);
        }
    }

    /** Runs the activity that the intent names until it finishes, answering its permission request with grants. */
    static Activity runForResult(Intent intent) {
        // The intent is passed on so the activity sees its extras; the class comes from the
        // intent's component.
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // One grant for each permission asked, whatever the count.
            int[] grants = new int[request.requestedPermissions.length];
            for (int i = 0; i < grants.length; i++) {
                grants[i] = PackageManager.PERMISSION_GRANTED;
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
            shadowOf(activity).getNextStartedActivityForResult(); // the system's permission dialog, answered above
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent needs an explicit component. An unknown class becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MediaStore's audio table for the files that songs() wrote; other columns (the id) are null. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Must list the same columns, in the same order, as the rows in LIBRARY.
         */
        static final List<String> COLUMNS = java.util.Arrays.asList(MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The selection and sort order are ignored, so every song comes back in the order
            // songs() wrote them.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] song : LIBRARY) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    int column = COLUMNS.indexOf(projection[i]);
                    // IS_MUSIC is always 1, so every file counts as music. Other unlisted columns,
                    // the id among them, are null.
                    row[i] = column >= 0 ? song[column] : MediaStore.Audio.Media.IS_MUSIC.equals(projection[i]) ? 1 : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
