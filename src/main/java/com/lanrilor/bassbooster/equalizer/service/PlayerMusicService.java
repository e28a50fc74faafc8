package com.lanrilor.bassbooster.equalizer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.application.PlayerMusicApplication;
import com.lanrilor.bassbooster.equalizer.music.MusicLoader;
import com.lanrilor.bassbooster.equalizer.model.Song;
import com.lanrilor.bassbooster.equalizer.events.Broadcaster;
import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Foreground music service: owns the MediaPlayer, the playlist, the audio effects and the media
 * notification, and is reached through the static instance.
 */
public class PlayerMusicService extends Service implements MediaPlayer.OnPreparedListener {
    /**
     * Set in onCreate and cleared in onDestroy and exitApp, so it is null while no service is
     * live.
     */
    public static PlayerMusicService instance = null; // Static reference to the PlayerMusicService instance

    public static int sessionId = 0;

    /**
     * Navigation mode: 1 steps in order, 2 picks at random, and 3 steps backward in playPrevious
     * but does not move in skipToNext.
     */
    public static int playMode = 1; // Static play mode, default is 1
    private static final String TAG = PlayerMusicService.class.getName(); // Log tag for the service
    public static boolean active = false;

    MediaPlayer mediaPlayer; // MediaPlayer instance to handle audio playback
    ArrayList<Song> playlist; // List of songs in the playlist
    Context context; // Application context
    int resumePosition; // Field to store the current playback position
    private String currentTrackUrl; // Field to store the URL of the current track
    int[] bandLevels;
    boolean stereoOn;
    private boolean hasStarted = false; // Flag indicating whether playback has started
    public PlayerMusicApplication app; // Reference to the application instance
    private Notification notification; // Field for the notification
    private NotificationManager notificationManager; // Manager for notifications
    private BroadcastReceiver receiver; // BroadcastReceiver for handling broadcast actions
    private IBinder binder; // Binder for the service

    boolean bassOn;
    boolean isPlaying; // Flag indicating whether the music is currently playing

    private NotificationTarget bigArtTarget; // Target for big album art
    private NotificationTarget smallArtTarget; // Target for small album art
    private RemoteViews smallNotifyView, bigNotifyView; // Remote views for notifications
    private IntentFilter filter; // Intent filter for notifications
    private boolean stopRequested; // Flag indicating if stop is requested
    private boolean isReady = false;

    BassBoost bassBoost; // BassBoost instance for enhancing bass
    Virtualizer virtualizer; // Virtualizer instance for surround sound
    Visualizer visualizer; // Visualizer instance for audio visualization
    Equalizer equalizer; // Equalizer instance for audio equalization

    // Register broadcast actions
    private void registerActions() {
        // These actions arrive as implicit broadcasts from the notification buttons built in
        // buildNotification.
        receiver = new NotificationActionReceiver(this, this); // Initialize BroadcastReceiver for handling actions

        filter = new IntentFilter(); // Initialize IntentFilter for receiving specific actions
        filter.addAction(Intent.ACTION_MAIN); // Add action for main app intent
        filter.addAction("mainapp.prev.click"); // Add action for previous button click
        filter.addAction("ACTION_NOTIFI_EXIT"); // Add action for exit
        filter.addAction("ACTION_NOTIFI_PLAY"); // Add action for notification play
        filter.addAction("ACTION_NOTIFI_NEXT"); // Add action for notification next
        filter.addAction("ACTION_NOTIFI_PREV"); // Add action for notification previous

        registerReceiver(receiver, filter); // Register receiver for broadcast actions
    }

    // Play the song specified by the URL
    final void play(String url) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop(); // Stop the media player if it is currently playing
            }

            mediaPlayer.reset(); // Reset the media player
            mediaPlayer.setDataSource(url); // Set the data source to the specified URL
            mediaPlayer.prepare(); // Prepare the media player

            // Resumes from a saved pause position of this same track (a new track starts at 0);
            // resumePosition is cleared afterwards, so only the next play call uses it.
            mediaPlayer.seekTo(currentTrackUrl == null || url.equals(currentTrackUrl) ? resumePosition : 0); // Seek to the last playback position

            mediaPlayer.start(); // Start playback
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // Set the audio stream type
            // The listener is attached after prepare has finished, so it does not fire for this
            // track; the notification is built below instead.
            mediaPlayer.setOnPreparedListener(this); // Set on prepared listener

            app.audioSessionId = mediaPlayer.getAudioSessionId(); // Get the audio session ID

            resumePosition = 0; // Reset resume position for future use
            isPlaying = true; // Set playing state
            hasStarted = true; // Set started flag
            sendBroadcast(new Intent("mainapp.service.play")); // Send broadcast to notify playback started

            // currentIndex must already point at the track being played, because the stored URL
            // and the log line read from it, not from url.
            currentTrackUrl = playlist.get(app.currentIndex).getPath(); // Get the current track URL
            buildNotification(); // Build the notification for the track now playing
            smallNotifyView.setImageViewResource(R.id.notify_lock_play, R.drawable.main_btn_play); // Update notification image
            bigNotifyView.setImageViewResource(R.id.notify_big_play, R.drawable.main_btn_play); // Update notification image
            // Id 123 is shared by every notify, cancel and startForeground call, so they all
            // update one notification.
            notificationManager.notify(123, notification); // Update the notification

            Log.e(TAG, "onItemClick: " + playlist.get(app.currentIndex).getPath()); // Log the current track URL
        } catch (Exception e) {
            e.printStackTrace(); // Print stack trace in case of exception
            isPlaying = false; // Nothing plays after a failed start
            sendBroadcast(new Intent("mainapp.service.pause")); // Tell the screens so
        }
    }

    // Exit the application and stop the service
    final void exitApp() {
        // Notification and playback are torn down before the static instance is cleared and the
        // exit broadcast is sent.
        stopRequested = false; // Reset stop requested flag
        stopSelf(); // Stop the service
        removeNotification(); // Remove the notification
        instance = null; // Clear the instance

        sendBroadcast(new Intent("EXIT_NOTIFY")); // Send broadcast to notify exit
    }

    // Remove the notification from the status bar
    private void removeNotification() {
        // Passing false keeps the notification; the next line cancels it explicitly.
        stopForeground(false); // Stop the foreground process
        notificationManager.cancel(123); // Cancel the notification

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop(); // Stop playback if currently playing
        }
    }

    // Play the previous track based on the current index
    static void previousTrack(PlayerMusicService service, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Check API level
            // From index 0 the step below wraps to the last track. With 5 songs, 0 becomes 4.
            if (playMode == 1) {
                index--; // Move to the previous track

                if (index < 0) {
                    index = service.playlist.size() - 1; // Wrap around to the last track
                }
            } else if (playMode == 2) {
                int size = service.playlist.size(); // Get total tracks
                if (size == 0) {
                    index = 0; // Stay at the first track
                } else {
                    index = new Random().nextInt(size); // Select a random track
                }
            } else if (playMode == 3) {
                index--; // Move to the previous track

                if (index < 0) {
                    index = service.playlist.size() - 1; // Wrap around to the last track
                }
            }

            service.app.currentIndex = index; // Update current index
            service.play(service.playlist.get(index).getPath()); // Play the track at the current index
            Broadcaster.notifyListenersWithName(index, "Prev_Song"); // Notify broadcaster
        }
    }

    // Initialize the notification manager
    private void initNotificationManager() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); // Get notification manager
    }

    // Build and display the notification for music playback
    private void buildNotification() {
        try {
            // Without songs there is nothing to show and nothing is built.
            if (playlist == null || playlist.size() == 0) { // Check if playlist is empty
                return; // Exit if no playlist
            }

            // Initialize remote views for small and big notifications
            smallNotifyView = new RemoteViews(getPackageName(), R.layout.layout_notify_small_view);
            bigNotifyView = new RemoteViews(getPackageName(), R.layout.layout_notify_bigview);

            // Create intents for various actions
            Intent prevIntent = new Intent("ACTION_NOTIFI_PREV");
            // All four PendingIntents share request code 0, but their actions differ, so they stay
            // separate intents.
            PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, 0, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent playIntent = new Intent("ACTION_NOTIFI_PLAY");
            PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent nextIntent = new Intent("ACTION_NOTIFI_NEXT");
            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent exitIntent = new Intent("ACTION_NOTIFI_EXIT");
            PendingIntent pendingIntentExit = PendingIntent.getBroadcast(context, 0, exitIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Set click listeners for notification buttons
            smallNotifyView.setOnClickPendingIntent(R.id.notify_lock_play, pendingIntentPlay);
            bigNotifyView.setOnClickPendingIntent(R.id.notify_big_play, pendingIntentPlay);

            smallNotifyView.setOnClickPendingIntent(R.id.notify_lock_next, pendingIntentNext);
            bigNotifyView.setOnClickPendingIntent(R.id.notify_big_next, pendingIntentNext);

            smallNotifyView.setOnClickPendingIntent(R.id.notify_big_prev, pendingIntentPrev);
            bigNotifyView.setOnClickPendingIntent(R.id.notify_big_prev, pendingIntentPrev);

            smallNotifyView.setOnClickPendingIntent(R.id.rll_notify_lock_close, pendingIntentExit);
            smallNotifyView.setOnClickPendingIntent(R.id.notify_lock_close, pendingIntentExit);
            bigNotifyView.setOnClickPendingIntent(R.id.notify_big_close, pendingIntentExit);

            // Set initial images for controls
            smallNotifyView.setImageViewResource(R.id.notify_lock_play, R.drawable.main_btn_play);
            bigNotifyView.setImageViewResource(R.id.notify_big_play, R.drawable.main_btn_play);

            smallNotifyView.setImageViewResource(R.id.notify_lock_next, R.drawable.main_btn_next);
            bigNotifyView.setImageViewResource(R.id.notify_big_next, R.drawable.main_btn_next);

            bigNotifyView.setImageViewResource(R.id.notify_big_prev, R.drawable.main_btn_prev);

            smallNotifyView.setImageViewResource(R.id.notify_lock_close, R.drawable.menu_btn_close1);
            bigNotifyView.setImageViewResource(R.id.notify_big_close, R.drawable.menu_btn_close1);

            // Set track name and artist name dynamically
            smallNotifyView.setTextViewText(R.id.notify_lock_track_name, playlist.get(app.currentIndex).getTitle());
            bigNotifyView.setTextViewText(R.id.notify_big_track_name, playlist.get(app.currentIndex).getTitle());

            smallNotifyView.setTextViewText(R.id.notify_lock_artist_name, playlist.get(app.currentIndex).getArtist());
            bigNotifyView.setTextViewText(R.id.notify_big_artist_name, playlist.get(app.currentIndex).getArtist());

            // Create Notification with appropriate API level
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notification = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Notification.Builder(this, "com.lanrilor.bassbooster.equalizer") // The channel created below
                        : new Notification.Builder(this))
                        .setStyle(new Notification.MediaStyle())
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .build();

                // The ongoing flag keeps the media notification from being swiped away; older API
                // levels use auto cancel instead.
                notification.flags = Notification.FLAG_ONGOING_EVENT; // Set notification flags
            } else {
                notification = new Notification.Builder(this).build();
                notification.flags = Notification.FLAG_AUTO_CANCEL; // Set notification flags for older APIs
            }

            notification.contentView = smallNotifyView; // Set small view for Notification
            notification.bigContentView = bigNotifyView; // Set big view for Notification

            notification.icon = R.drawable.ic_notify_black; // Set notification icon

            // Set targets for album art
            bigArtTarget = new NotificationTarget(context, bigNotifyView, R.id.notify_big_album_art, notification, 123);
            smallArtTarget = new NotificationTarget(context, smallNotifyView, R.id.notify_lock_album_art, notification, 123);

            // Load album art
            if (playlist.get(app.currentIndex).getAlbumArt() != null) {
                try {
                    // Load album artwork for the big notification view
                    Glide.with(context)
                            .load(MediaUtils.getAlbumArtUri(playlist.get(app.currentIndex).getAlbumArt()))
                            .asBitmap()
                            .sizeMultiplier(0.3f)
                            .placeholder(R.drawable.main_default_cover)
                            .error(R.drawable.main_default_cover)
                            .into(bigArtTarget);

                    // Load album artwork for the small notification view
                    Glide.with(context)
                            .load(MediaUtils.getAlbumArtUri(playlist.get(app.currentIndex).getAlbumArt()))
                            .asBitmap()
                            .sizeMultiplier(0.3f)
                            .placeholder(R.drawable.main_default_cover)
                            .error(R.drawable.main_default_cover)
                            .into(smallArtTarget);
                } catch (Exception e) {
                    e.printStackTrace(); // Handle exceptions gracefully
                }
            } else {
                // Set default images if no album art is available
                smallNotifyView.setImageViewResource(R.id.notify_lock_album_art, R.drawable.main_default_cover);
                bigNotifyView.setImageViewResource(R.id.notify_big_album_art, R.drawable.main_default_cover);
            }

            // Create notification channel for API level 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ the channel that the builder named is created before the service goes
                // to the foreground with the notification.
                NotificationChannel channel = new NotificationChannel("com.lanrilor.bassbooster.equalizer", "Channel One", NotificationManager.IMPORTANCE_HIGH);

                channel.enableLights(true); // Enable lights for the channel
                channel.setLightColor(Color.RED); // Set light color for the channel
                channel.setShowBadge(true); // Show badge for the channel
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // Set lock screen visibility

                // Create the notification channel
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
                startForeground(123, notification);
            } else {
                // Start foreground service for API level below 26
                startForeground(123, notification);
            }
        } catch (Exception e) {
            e.printStackTrace(); // Handle exceptions gracefully
        }
    }

    // Pause playback and update the notification
    final void pausePlayback(PlayerMusicService playerMusicService) {
        try {
            if (isPlaying) {
                playerMusicService.mediaPlayer.pause(); // Pause the media player
                // Save the current playback position
                playerMusicService.resumePosition = playerMusicService.mediaPlayer.getCurrentPosition();
                playerMusicService.isPlaying = false; // Update playback state

                smallNotifyView.setImageViewResource(R.id.notify_lock_play, R.drawable.main_btn_pause); // Update notification image
                bigNotifyView.setImageViewResource(R.id.notify_big_play, R.drawable.main_btn_pause); // Update notification image

                notificationManager.notify(123, notification); // Notify system of changes
                playerMusicService.sendBroadcast(new Intent("mainapp.service.pause")); // Broadcast pause event
            }
        } catch (NullPointerException e) {
            e.printStackTrace(); // Handle potential null pointer exceptions
        }
    }

    // Skip to the next track in the playlist
    final void skipToNext(PlayerMusicService playerMusicService) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Check API level
                // Get the playlist from the service and current index
                if (playerMusicService.playlist != null) {
                    int currentIdx = playerMusicService.app.currentIndex; // Get current index

                    if (playMode == 1) { // Playback mode is sequential
                        int nextIdx = currentIdx + 1; // Move to the next track
                        if (nextIdx >= playerMusicService.playlist.size()) {
                            nextIdx = 0; // Wrap around to the first track
                        }
                        currentIdx = nextIdx; // Update current index
                    } else if (playMode == 2) { // Playback mode is random
                        int size = playerMusicService.playlist.size(); // Get total tracks
                        if (size == 0) {
                            currentIdx = 0; // Stay at the first track
                        } else {
                            currentIdx = new Random().nextInt(size); // Pick a random track
                        }
                    }

                    // Update the current index and play the next track
                    playerMusicService.app.currentIndex = currentIdx;
                    // Cleared so the next track starts from the beginning, not from the paused
                    // position.
                    playerMusicService.resumePosition = 0; // Reset playback position

                    // Play the next track
                    playerMusicService.play(playerMusicService.playlist.get(currentIdx).getPath());
                    try {
                        // Load album art for the big notification view
                        Glide.with(context)
                                .load(MediaUtils.getAlbumArtUri(playlist.get(currentIdx).getAlbumArt()))
                                .asBitmap()
                                .sizeMultiplier(0.3f)
                                .placeholder(R.drawable.main_default_cover)
                                .error(R.drawable.ic_disk)
                                .into(bigArtTarget);

                        // Load album art for the small notification view
                        Glide.with(context)
                                .load(MediaUtils.getAlbumArtUri(playlist.get(currentIdx).getAlbumArt()))
                                .asBitmap()
                                .sizeMultiplier(0.3f)
                                .placeholder(R.drawable.main_default_cover)
                                .error(R.drawable.ic_disk)
                                .into(smallArtTarget);
                    } catch (Exception e) {
                        e.printStackTrace(); // Handle exceptions
                    }

                    notificationManager.notify(123, notification); // Update the notification
                    Broadcaster.notifyListeners(playerMusicService.app.currentIndex); // Notify broadcaster of the new track
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // Handle any exceptions
        }
    }

    // Play the previous track based on the playback state
    final void playPrevious(PlayerMusicService service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Check API level
            int index = service.app.currentIndex;

            if (playMode == 1) {
                index--; // Move to the previous track

                if (index < 0) {
                    index = service.playlist.size() - 1; // Wrap around to the last track
                }
            } else if (playMode == 2) {
                int size = service.playlist.size(); // Get total tracks
                if (size == 0) {
                    index = 0; // Stay at the first track
                } else {
                    index = new Random().nextInt(size); // Select a random track
                }
            } else if (playMode == 3) {
                index--; // Move to the previous track

                if (index < 0) {
                    index = service.playlist.size() - 1; // Wrap around to the last track
                }
            }

            service.app.currentIndex = index; // Update current index
            service.play(service.playlist.get(index).getPath()); // Play the track at the current index

            try {
                // Load album art for the big notification view
                Glide.with(context)
                        .load(MediaUtils.getAlbumArtUri(playlist.get(index).getAlbumArt()))
                        .asBitmap()
                        .sizeMultiplier(0.3f)
                        .placeholder(R.drawable.main_default_cover)
                        .error(R.drawable.ic_disk)
                        .into(bigArtTarget);

                // Load album art for the small notification view
                Glide.with(context)
                        .load(MediaUtils.getAlbumArtUri(playlist.get(index).getAlbumArt()))
                        .asBitmap()
                        .sizeMultiplier(0.3f)
                        .placeholder(R.drawable.main_default_cover)
                        .error(R.drawable.ic_disk)
                        .into(smallArtTarget);
            } catch (Exception e) {
                e.printStackTrace(); // Handle exceptions
            }

            notificationManager.notify(123, notification); // Update the notification
            Broadcaster.notifyListeners(service.app.currentIndex); // Notify broadcaster of the new track
        }
    }

    // Bind the service and set up the audio effects
    @Override
    public IBinder onBind(Intent intent) {
        // Create a new binder for the service
        binder = new PlayerServiceBinder(this, this);

        // Get the audio session ID from the MediaPlayer
        int audioSessionId = mediaPlayer.getAudioSessionId();

        try {
            // Initialize audio effects with the audio session ID
            equalizer = new Equalizer(0, audioSessionId);
            bassBoost = new BassBoost(0, audioSessionId);
            virtualizer = new Virtualizer(0, audioSessionId);
            visualizer = new Visualizer(audioSessionId);

            // Set capture size for the visualizer
            visualizer.setCaptureSize(512);
        } catch (Exception e) {
            e.printStackTrace(); // Handle exceptions
        }

        return binder; // Return the binder
    }

    // Service initialization
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this; // Set the instance of this service
        context = getBaseContext().getApplicationContext(); // Get application context
        app = (PlayerMusicApplication) getApplication(); // Get the application instance
        // The playlist is loaded once here; it is not reloaded later.
        playlist = MusicLoader.loadSongs(context); // Load the playlist

        mediaPlayer = new MediaPlayer(); // Create a new MediaPlayer instance

        initNotificationManager(); // Initialize the notification manager

        registerActions(); // Register broadcast actions

        // Set completion listener for the MediaPlayer
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
    }

    // Service destruction
    @Override
    public void onDestroy() {
        instance = null; // Clear the instance
        unregisterReceiver(receiver); // Unregister broadcast receiver

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop(); // Stop playback if currently playing
            }

            mediaPlayer.release(); // Release resources used by the MediaPlayer
            mediaPlayer = null; // Set the MediaPlayer to null
        }

        if (equalizer != null) equalizer.release(); // Release the audio effects made in onBind
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        if (visualizer != null) visualizer.release();

        super.onDestroy(); // Call the superclass's onDestroy
    }

    // Called when the MediaPlayer is prepared
    @Override
    public void onPrepared(MediaPlayer player) {
        // This is not reached for tracks started by play, since play prepares synchronously and
        // sets the listener afterwards; play builds the notification itself.
        mediaPlayer.start(); // Start playback
        buildNotification(); // Build and show the notification
    }

    // Called when the service is started
    @Override
    public int onStartCommand(Intent intent, int flags, int id) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored.
        return Service.START_STICKY; // Keep the service running even if killed
    }
}
