/*
 * Main screen of an equalizer and music player. onCreate runs init() at once only when a stored
 * flag and a storage or audio permission allow it; otherwise it waits for a permission screen's
 * result. init() looks up the views and sets up a five-page pager, the playback controls, the
 * service binding, a playback broadcast receiver, the sliding menu and the ad placements. onResume
 * starts an audio capture and a visualizer thread that drive two level meters and the static
 * volumeLevel, and onPause stops that thread again. The volume keys change the music stream volume
 * and announce each change with a broadcast.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.ads.AdConfig;
import com.lanrilor.bassbooster.equalizer.application.PlayerMusicApplication;
import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;
import com.lanrilor.bassbooster.equalizer.dialogs.LoadingDialog;
import com.lanrilor.bassbooster.equalizer.dialogs.MainMenuDialog;
import com.lanrilor.bassbooster.equalizer.dialogs.MusicListDialog;
import com.lanrilor.bassbooster.equalizer.model.Song;
import com.lanrilor.bassbooster.equalizer.events.Broadcaster;
import com.lanrilor.bassbooster.equalizer.events.ItemCallback;
import com.lanrilor.bassbooster.equalizer.screens.songlist.MainPagerAdapter;
import com.lanrilor.bassbooster.equalizer.screens.views.CustomViewPager;
import com.lanrilor.bassbooster.equalizer.screens.views.DrawingSeekBar;
import com.lanrilor.bassbooster.equalizer.screens.views.SlidingMenu;
import com.lanrilor.bassbooster.equalizer.service.PlayerMusicService;
import com.lanrilor.bassbooster.equalizer.ui.AnalyticsLogger;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.ui.AudioCapture;
import com.lanrilor.bassbooster.equalizer.ui.ModeStore;
import com.lanrilor.bassbooster.equalizer.ui.MusicController;
import com.lanrilor.bassbooster.equalizer.ui.PlaybackNotifier;
import com.lanrilor.bassbooster.equalizer.ui.VisualizerThread;
import com.lanrilor.bassbooster.equalizer.utils.ActionRouter;
import com.lanrilor.bassbooster.equalizer.utils.AdIdProvider;
import com.lanrilor.bassbooster.equalizer.utils.EventLogger;

import java.util.ArrayList;
import java.util.Random;

/**
 * Also serves as the click listener for the sliding-menu items and the two header buttons, and as
 * the ItemCallback that Broadcaster reports song-position changes to.
 */
public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, ItemCallback {

    /**
     * Static, so every instance sees the same player. onPause disables its visualizer only when it
     * is non-null and the audio capture has not stopped.
     */
    public static EqualizerControl sharedPlayer;
    /**
     * Loudness estimate written by readLevels, rescaled by the ratio of maximum to current stream
     * volume and never lower than 0.05 after a read.
     */
    public static float volumeLevel;

    static final String TAG = MainActivity.class.getCanonicalName();
    public PlayerMusicApplication app;
    public ArrayList<Song> songList = new ArrayList<>();
    public boolean threadStarted = false;
    long messageTime;
    long lastRedrawTime;
    long lastUpdateTime;
    int retryCount;
    public String songPath;
    boolean ratingShown = false;
    public boolean isActive;
    /**
     * Playback mode: 1, 2 and 3 pick the repeat-all, shuffle and repeat-one icons in
     * updatePlayModeIcon and steer selectPreviousSong. It is read from the KEY_PLAY_MODE
     * preference with 1 as the default.
     */
    int playMode;

    private AudioCapture audioCapture;
    private Handler uiHandler;
    private VisualizerThread visualizerThread;
    private int[] fftBuffer;
    /**
     * Ends the retry loop in readLevels once a buffer has been fetched. readLevels sets it back to
     * false on exit so the next call reads a fresh buffer.
     */
    private boolean bufferRead = false;
    public float leftLevel;
    /**
     * Previous smoothed left level. Each new reading is averaged with it, so a single spike only
     * moves the meter halfway.
     */
    public float leftSmoothed;
    private TextView tabNameView;
    private View darkBgView;
    LoadingDialog loadingDialog;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private SlidingMenu slidingMenu;
    MainMenuDialog mainMenuDialog;
    public Intent serviceIntent;
    public MusicListDialog musicListDialog;
    private ImageButton mainMenuButton;
    public ImageButton playPauseButton;
    private ImageButton listButton;
    public CustomViewPager viewPager;
    public TextView songNameView;
    DrawingSeekBar leftSeekBar;
    DrawingSeekBar rightSeekBar;
    private ImageButton playModeButton;
    private ImageButton nextButton;
    private ImageButton previousButton;
    public SeekBar progressBar;
    TextView currentTimeView;
    public TextView totalTimeView;
    private ImageButton slidingMenuButton;
    public boolean isVisible;
    Handler playbackHandler;
    private BroadcastReceiver playbackReceiver;
    private MusicServiceConnection serviceConnection;
    private MusicController musicController;
    public float rightLevel;
    public float rightSmoothed;
    /**
     * -1 means the stream volume has not been read yet. readLevels and onKeyDown fill this lazily,
     * and the volume keys then keep it current.
     */
    private int currentVolume = -1;
    private int maxVolume = -1;
    public AudioManager audioManager;
    private ImageView statusBarImage;

    public ProgressUpdateThread updateThread;
    boolean isSeeking;
    boolean seekCompleted;

    /**
     * Builds the feedback prompt from the shared rate-app layout, replacing its texts with the
     * feedback strings. setCancelable(false) keeps the back key from cancelling it, so it is meant
     * to close through the yes and no listeners.
     */
    public static void showFeedbackRateDialog(MainActivity activity) {
        AnalyticsLogger.logEvent(activity, "rate", "sendfeedback");
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) factory.inflate(R.layout.music_rateapp, null);
        ((TextView) layout.findViewById(R.id.rate_title1)).setText(R.string.rate_feedback_title1);
        ((TextView) layout.findViewById(R.id.rate_title1)).setTypeface(AssetUtils.getNormalTypeface(activity));
        ((TextView) layout.findViewById(R.id.rate_title2)).setText(R.string.rate_feedback_title2);
        ((TextView) layout.findViewById(R.id.rate_title2)).setTypeface(AssetUtils.getNormalTypeface(activity));
        ((TextView) layout.findViewById(R.id.rate_yes_tv)).setText(R.string.rate_feedback_ok);
        ((TextView) layout.findViewById(R.id.rate_yes_tv)).setTypeface(AssetUtils.getNormalTypeface(activity));
        layout.findViewById(R.id.rate_yes).setOnClickListener(new DismissDialogClickListener(dialog));
        ((TextView) layout.findViewById(R.id.rate_cancel_tv)).setTypeface(AssetUtils.getNormalTypeface(activity));
        ((TextView) layout.findViewById(R.id.rate_cancel_tv)).setText(R.string.rate_feedback_no);
        layout.findViewById(R.id.rete_no).setOnClickListener(new CloseDialogClickListener(dialog));
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Runs exactly once per activity, either from onCreate or after the permission screen returns
     * RESULT_OK. musicController is non-null only after this runs, and onPause, onResume and
     * onDestroy use that as their sign that setup happened.
     */
    private void init() {
        try {
            // Registers this activity with Broadcaster so onValueChanged receives song-position
            // updates. An IndexOutOfBoundsException from the registration is logged and setup
            // continues.
            Broadcaster.addListener(this);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        getWindow().setBackgroundDrawable(null);
        musicController = new MusicController(this);
        musicController.primaryId = "-1";
        musicController.secondaryId = "-1";
        AnalyticsLogger.init(this);
        // The static ModeStore.preferences is read further down to restore playMode, after this
        // constructor has run.
        new LoadingSplashTask(this).execute();
        new ModeStore(this);
        // Must run before any listener wiring below, because every view field is null until
        // findViews assigns it.
        findViews();
        initLoadingDialog();
        initAds();
        leftButton.setOnClickListener(new PagerPrevClickListener(this));
        rightButton.setOnClickListener(new NextTabClickListener(this));
        viewPager.setSwipeEnabled(true);
        // The adapter has to be set before setCurrentItem(2), and both must happen before
        // updateSideButtons and updateTabTitle read the current page. Starting on page 2 enables
        // both arrows and shows the boost title.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(2);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        updateSideButtons();
        playModeButton.setOnClickListener(new ModeToggleClickListener(this));
        playMode = ModeStore.preferences.getInt("KEY_PLAY_MODE", 1);
        updatePlayModeIcon();
        app = ((PlayerMusicApplication) getApplication());
        listButton.setOnClickListener(new MusicClickListener(this));
        findViewById(R.id.song_name_screen).setOnClickListener(new MusicClickListener(this));
        playPauseButton.setOnClickListener(new PlayClickListener(this));
        nextButton.setOnClickListener(new StopClickListener(this));
        previousButton.setOnClickListener(new PrevClickListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        totalTimeView.setTypeface(AssetUtils.getNormalTypeface(this));
        darkBgView.setVisibility(View.INVISIBLE);
        updateTabTitle();
        try {
            // Any exception while creating the progress handler is only logged, so playbackHandler
            // may stay null afterwards.
            playbackHandler = new Handler(new ProgressHandlerCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        serviceIntent = new Intent(this, PlayerMusicService.class);
        serviceIntent.putExtra("SONG_PATH", songPath);
        serviceConnection = new MusicServiceConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not already running. MusicServiceConnection
        // receives the binding, and onDestroy unbinds it.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        playbackReceiver = new PlaybackStateReceiver(this, this);
        // Listens for the service's play and pause broadcasts and for EXIT_NOTIFY. onDestroy
        // unregisters the receiver, which only happens when init has run.
        IntentFilter filter = new IntentFilter();
        filter.addAction("mainapp.service.play");
        filter.addAction("EXIT_NOTIFY");
        filter.addAction("mainapp.service.pause");
        registerReceiver(this.playbackReceiver, filter);
        // Temporary handler: initSlidingMenu at the end of this method replaces it with a
        // MainMessageHandler.
        uiHandler = new Handler();
        slidingMenuButton.setOnClickListener(this);
        mainMenuButton.setOnClickListener(this);
        initSlidingMenu();
    }

    /**
     * The default placements are registered before ActionRouter.init. The ad unit ids come from
     * AdIdProvider.resolve.
     */
    private void initAds() {
        setDefaultAds();
        AdSettings.addTestDevice("");

        ActionRouter.init(this, 122, AdIdProvider.resolve("", ""),
                AdIdProvider.resolve("", ""),
                AdIdProvider.resolve("", ""), true, true, new ActivityActionListener(this));
    }

    private void initLoadingDialog() {
        try {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(true);
            loadingDialog.setBackPressEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers default ad settings for six placement keys. loadAds later loads four of them by
     * the same key strings, so the strings in both methods have to match.
     */
    private void setDefaultAds() {

        String NATIVE_AD_UNIT_ID = AdIdProvider.resolve("", "");
        String BANNER_AD_UNIT_ID = AdIdProvider.resolve("", "");

        AdConfig.setDefaultAds(this, "default", "admob", NATIVE_AD_UNIT_ID, 1, 1,0,0,0,0);
        AdConfig.setDefaultAds(this, "run_app", "admob", NATIVE_AD_UNIT_ID, 1, 1,0,0,0,0);
        AdConfig.setDefaultAds(this, "PARAM_FULLSCREEN_VISUALIZER_TO_EFFECT", "", BANNER_AD_UNIT_ID, 1, 1,0,0,0,0);
        AdConfig.setDefaultAds(this, "PARAM_BOOSTER", "", BANNER_AD_UNIT_ID, 1, 1,0,0,0,0);
        AdConfig.setDefaultAds(this, "PARAM_CLICK_MUSIC", "", BANNER_AD_UNIT_ID, 1, 1,0,0,0,0);
        AdConfig.setDefaultAds(this, "PARAM_CLICK_TAB_VIEWPAGER", "", BANNER_AD_UNIT_ID, 1, 1,0,0,0,0);

    }

    /**
     * Called from onStart, so these placements are requested again every time the activity becomes
     * visible.
     */
    private void loadAds() {

        ActionRouter.loadAd(this, "PARAM_BOOSTER");
        ActionRouter.loadAd(this, "PARAM_CLICK_MUSIC");
        ActionRouter.loadAd(this, "PARAM_CLICK_TAB_VIEWPAGER");
        ActionRouter.loadAd(this, "PARAM_FULLSCREEN_VISUALIZER_TO_EFFECT");
    }

    /**
     * Pages run from 0 to 4. The left arrow is disabled at or below 0 and the right arrow at or
     * above 4, with matching disabled images. Any page in between enables both.
     */
    final void updateSideButtons() {
        if (viewPager.getCurrentItem() <= 0) {
            leftButton.setEnabled(false);
            leftButton.setImageResource(R.drawable.main_btn_left_disable);
            rightButton.setEnabled(true);
            rightButton.setImageResource(R.drawable.main_btn_right);
        } else if (viewPager.getCurrentItem() >= 4) {
            rightButton.setEnabled(false);
            rightButton.setImageResource(R.drawable.main_btn_right_disable);
            leftButton.setEnabled(true);
            leftButton.setImageResource(R.drawable.main_btn_left);
        } else {
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
            leftButton.setImageResource(R.drawable.main_btn_left);
            rightButton.setImageResource(R.drawable.main_btn_right);
        }
    }

    /**
     * Any playMode other than 1, 2 or 3 leaves the previous icon in place.
     */
    final void updatePlayModeIcon() {
        if (playMode == 1) {
            playModeButton.setImageResource(R.drawable.main_btn_repeat_all);
        } else if (playMode == 2) {
            playModeButton.setImageResource(R.drawable.main_btn_shuffle);
        } else if (playMode == 3) {
            playModeButton.setImageResource(R.drawable.main_btn_repeat_one);
        }
    }

    /**
     * Maps pages to titles: 0 visualizer, 1 mode, 2 boost, 3 equalizer, 4 effect. Any other index
     * leaves the title unchanged.
     */
    final void updateTabTitle() {
        if (viewPager.getCurrentItem() == 3) {
            tabNameView.setText(R.string.main_equalizer);
        }
        else if (viewPager.getCurrentItem() == 4) {
            tabNameView.setText(R.string.main_effect);
        }
        else if (viewPager.getCurrentItem() == 1) {
            tabNameView.setText(R.string.main_mode);
        }
        else if (viewPager.getCurrentItem() == 0) {
            tabNameView.setText(R.string.main_visualizer);
        }
        else if (viewPager.getCurrentItem() == 2) {
            tabNameView.setText(R.string.main_boost);
        }
    }

    /**
     * The capture size of 512 matches readLevels, which scans indices 0 to 511. readLevels runs
     * once here before the thread starts, so the meters have a value right away. onPause stops the
     * thread and onResume calls this again, creating a new capture and thread each time.
     */
    final void startLevelMeters() {
        audioCapture = new AudioCapture(512);
        audioCapture.start();
        readLevels();
        visualizerThread = new VisualizerThread(this);
        visualizerThread.running = true;
        visualizerThread.start();
    }

    /**
     * Looks up every view this screen uses and applies the normal typeface to the text views.
     * Everything that wires listeners has to run after this.
     */
    private void findViews() {
        slidingMenuButton = (ImageButton) findViewById(R.id.btnSlidingMenu);
        leftButton = (ImageButton) findViewById(R.id.btnLeft);
        tabNameView = (TextView) findViewById(R.id.tvTabName);
        tabNameView.setTypeface(AssetUtils.getNormalTypeface(this));
        rightButton = (ImageButton) findViewById(R.id.btnRight);
        mainMenuButton = (ImageButton) findViewById(R.id.btnMainMenu);
        listButton = (ImageButton) findViewById(R.id.btnList);
        viewPager = (CustomViewPager) findViewById(R.id.vPager);
        songNameView = (TextView) findViewById(R.id.tvSongName);
        songNameView.setTypeface(AssetUtils.getNormalTypeface(this));
        TextView leftLabel = (TextView) findViewById(R.id.tvL);
        TextView rightLabel = (TextView) findViewById(R.id.tvR);
        leftSeekBar = (DrawingSeekBar) findViewById(R.id.dsbL);
        rightSeekBar = (DrawingSeekBar) findViewById(R.id.dsbR);
        statusBarImage = (ImageView) findViewById(R.id.tv_status_bar_mainact);
        playModeButton = (ImageButton) findViewById(R.id.btnPlayMode);
        playPauseButton = (ImageButton) findViewById(R.id.btnPlayPause);
        nextButton = (ImageButton) findViewById(R.id.btnNext);
        previousButton = (ImageButton) findViewById(R.id.btnPre);
        currentTimeView = (TextView) findViewById(R.id.tvSongCurrentTime);
        progressBar = (SeekBar) findViewById(R.id.sbProgress);
        totalTimeView = (TextView) findViewById(R.id.tvSongTotalTime);
        darkBgView = findViewById(R.id.viewDarkBg);
        currentTimeView.setTypeface(AssetUtils.getNormalTypeface(this));
        leftLabel.setTypeface(AssetUtils.getNormalTypeface(this));
        rightLabel.setTypeface(AssetUtils.getNormalTypeface(this));
    }

    /**
     * Index 0 always wraps to the last song, whatever the mode. Modes 1 and 3 otherwise step back
     * one, for example from 3 to 2. Mode 2 picks a random index below app.musicList's size, or 0
     * if that list is empty. The chosen index is stored in app.currentIndex, and songList must be
     * non-empty for the title lookup.
     */
    final void selectPreviousSong() {
        int position = app.currentIndex;
        if (position == 0) {
            position = songList.size() - 1;
        } else if (playMode == 1) {
            position--;
            if (position < 0) {
                position = songList.size() - 1;
            }
        } else if (playMode == 2) {
            int size = app.musicList.size();
            int i;
            if (size == 0)
                i = 0;
            else
                i = new Random().nextInt(size);
            position = i;
        } else if (playMode == 3) {
            position--;
            if (position < 0)
                position = songList.size() - 1;
        }
        app.currentIndex = position;
        songNameView.setText(songList.get(position).getTitle());
        Log.e(TAG, "preMusic: " + songList.get(position).getTitle() + " mPossss: " + app.currentIndex);

    }

    /**
     * Attaches the menu to the activity, sets the shadow width to a quarter of the screen width,
     * and registers this activity as the click listener for each menu row that onClick handles.
     */
    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setTouchModeAbove(2);
        slidingMenu.setBehindScrollScale(0.75f);
        slidingMenu.setShadowDrawable(R.drawable.sliding_shadow);
        slidingMenu.setShadowWidth((int) (0.25F * getResources().getDisplayMetrics().widthPixels));
        slidingMenu.setFadeDegree(0.35F);
        slidingMenu.setBehindOffsetRes(R.dimen.sliding_offset);
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMode(0);
        slidingMenu.setMenu(R.layout.sliding_view);
        // Replacing uiHandler here means the empty message readLevels sends goes to
        // MainMessageHandler, not the plain handler created in init.
        uiHandler = new MainMessageHandler(this);
        TextView titleView = (TextView) slidingMenu.findViewById(R.id.tvTitle);
        TextView moreView = (TextView) slidingMenu.findViewById(R.id.tvMore);
        TextView rateView = (TextView) slidingMenu.findViewById(R.id.tvRate);
        TextView shareView = (TextView) slidingMenu.findViewById(R.id.tvShare);
        TextView feedbackView = (TextView) slidingMenu.findViewById(R.id.tvFeedback);
        TextView policyView = (TextView) slidingMenu.findViewById(R.id.tvPolicy);
        TextView scanView = (TextView) slidingMenu.findViewById(R.id.tvScan);
        LinearLayout moreLayout = (LinearLayout) slidingMenu.findViewById(R.id.layoutMore);
        LinearLayout rateLayout = (LinearLayout) slidingMenu.findViewById(R.id.layoutRate);
        LinearLayout shareLayout = (LinearLayout) slidingMenu.findViewById(R.id.layoutShare);
        LinearLayout feedbackLayout = (LinearLayout) slidingMenu.findViewById(R.id.layoutFeedback);
        LinearLayout policyLayout = (LinearLayout) slidingMenu.findViewById(R.id.layoutPolicy);
        LinearLayout scanLayout = (LinearLayout) slidingMenu.findViewById(R.id.layoutScan);
        policyView.setTypeface(AssetUtils.getNormalTypeface(this));
        scanView.setTypeface(AssetUtils.getNormalTypeface(this));
        feedbackView.setTypeface(AssetUtils.getNormalTypeface(this));
        shareView.setTypeface(AssetUtils.getNormalTypeface(this));
        rateView.setTypeface(AssetUtils.getNormalTypeface(this));
        moreView.setTypeface(AssetUtils.getNormalTypeface(this));
        titleView.setTypeface(AssetUtils.getNormalTypeface(this));
        moreLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
    }

    /**
     * Opens a chooser for a text/email send intent with a fixed subject, leaving the user to pick
     * the mail app.
     */
    private void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/email");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feed Back");
        startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
    }

    private void openPolicy() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
        startActivity(browserIntent);
    }

    /**
     * Tries the market: scheme first. If no app handles it, it retries with the store's web page,
     * and if that fails as well it shows a toast instead of crashing.
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=com.lanrilor.bassbooster.equalizer");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lanrilor.bassbooster.equalizer")));
            } catch (Exception e1) {
                Toast.makeText(this, "Unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares a store link built from this app's package name as plain text.
     */
    private void shareApp() {
        String shareBody = getPackageName();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + shareBody);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    /**
     * threadStarted becomes true only after start() returns. If creating or starting the thread
     * throws, the flag stays false and the error is only logged.
     */
    public void startUpdateThread() {
        try {
            updateThread = new ProgressUpdateThread(this);
            updateThread.start();
            threadStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChanged(int pos) {
        songNameView.setText(songList.get(pos).getTitle());
        Log.e(TAG, "updateData_Mainnnn: " + songList.get(pos).getTitle());
    }


    /**
     * The star rating and the "no" text each get their own listener holding this dialog. As in the
     * other rate dialogs, setCancelable(false) blocks the back key.
     */
    public void showRateStarDialog(MainActivity context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) factory.inflate(R.layout.music_rate_star, null);
        ((TextView) layout.findViewById(R.id.rate_title2)).setTypeface(AssetUtils.getNormalTypeface(context));
        ((RatingBar) layout.findViewById(R.id.rate_starbar)).setOnRatingBarChangeListener(new RatingBarListener(this, dialog));
        TextView noSpan = (TextView) layout.findViewById(R.id.rate_star_no);
        noSpan.setTypeface(AssetUtils.getLightTypeface(context));
        noSpan.setOnClickListener(new RateLaterClickListener(this, dialog));
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Hiding uses GONE, while init hides the same overlay with INVISIBLE. In both states it is not
     * drawn, but GONE also gives up its layout space.
     */
    public void setDarkBgVisible(boolean visible) {
        if (visible) {
            darkBgView.setVisibility(View.VISIBLE);
        } else {
            darkBgView.setVisibility(View.GONE);
        }
    }

    /**
     * Computes both meter levels from one 512-entry capture buffer, smooths them, updates the seek
     * bars and derives volumeLevel.
     */
    public void readLevels() {
        if (audioCapture != null) {
            // bufferRead is set right after readData returns. A NullPointerException thrown by
            // readData itself therefore leads to another attempt, while one thrown later in the
            // pass ends the loop.
            while (!bufferRead) {
                try {
                    fftBuffer = audioCapture.readData();
                    bufferRead = true;
                    // peak of each half of the buffer, smoothed per channel
                    for (int channel = 0; channel < 2; channel++) {
                        int maxValue = 0;
                        for (int i = (256 * channel); i < (512 * channel) / 2 + 256; i++) {
                            if (Math.abs(fftBuffer[i]) > maxValue) {
                                maxValue = Math.abs(fftBuffer[i]);
                            }
                        }
                        // The peak is multiplied by 12 and divided by 93 in integer arithmetic
                        // before it becomes a float. Example: a peak of 100 gives 1200/93 = 12;
                        // with a previous smoothed value of 8, the new level is (8 + 12) / 2 = 10.
                        int scaled = maxValue * 12;
                        if (channel == 0) {
                            leftLevel = scaled / 93;
                            leftLevel = (leftSmoothed + leftLevel) / 2.0F;
                            leftSmoothed = leftLevel;
                        } else {
                            rightLevel = scaled / 93;
                            rightLevel = (rightSmoothed + rightLevel) / 2.0F;
                            rightSmoothed = rightLevel;
                        }
                    }
                    leftSeekBar.setValue(leftLevel);
                    rightSeekBar.setValue(rightLevel);
                    // Signals the handler that was set up in initSlidingMenu after each new pair
                    // of levels.
                    uiHandler.sendEmptyMessage(0);
                    // Averages the two channels and divides by 15. Example: levels 12 and 10 give
                    // 11 / 15 ≈ 0.733.
                    volumeLevel = (leftLevel + rightSmoothed) / 2.0F / 15.0F;
                    // The audio manager and both volume values are fetched only on the first pass.
                    // After that, the volume keys in onKeyDown keep currentVolume and maxVolume up
                    // to date.
                    if (audioManager == null) {
                        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        if (currentVolume == -1 || maxVolume == -1) {
                            if (audioManager != null) {
                                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            }
                            if (audioManager != null) {
                                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            }
                        }
                    }
                    // Scales by maximum over current stream volume. With a current volume of 0,
                    // the value is divided by 0.05 instead, to avoid dividing by zero. Example:
                    // 0.733 with current 5 and maximum 15 gives 0.733 / 5 × 15 ≈ 2.2.
                    if (currentVolume == 0) {
                        volumeLevel = (1.0F * volumeLevel / 0.05F) * maxVolume;
                    } else {
                        volumeLevel = (1.0F * volumeLevel / currentVolume) * maxVolume;
                    }
                    // A floor of 0.05 keeps silence from producing zero.
                    if (volumeLevel < 0.05F) {
                        volumeLevel = 0.05F;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        bufferRead = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9999 is the request code onCreate uses to start RequestPermActivity. Any other result
        // closes this activity instead of running setup.
        if (requestCode == 9999) {
            if (resultCode == RESULT_OK) {
                init();
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSlidingMenu:
                slidingMenu.toggle();
                break;
            case R.id.btnMainMenu:
                // The dialog receives the current page index. The dark overlay is shown together
                // with it.
                mainMenuDialog = new MainMenuDialog(this, viewPager.getCurrentItem());
                mainMenuDialog.show();
                setDarkBgVisible(true);
                break;
            // The "more" row has a listener but deliberately does nothing when clicked.
            case R.id.layoutMore:
                break;
            case R.id.layoutRate:
                rateApp();
                break;
            case R.id.layoutShare:
                // An exception from the share intent, such as no app to receive it, is logged
                // instead of crashing.
                try {
                    shareApp();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                break;
            case R.id.layoutFeedback:
                sendFeedback();
                break;
            case R.id.layoutPolicy:
                openPolicy();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, including
        // behind the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, setup runs directly only when the stored ENABLE_PERMISSION
            // value equals 1111 and at least one of the two permissions is granted. Otherwise
            // RequestPermActivity decides, and onActivityResult either runs init or finishes.
            if (EventLogger.getInt("ENABLE_PERMISSION", this) == 1111 && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                overridePendingTransition(-1, -1);
                init();
            } else {
                startActivityForResult(new Intent(this, RequestPermActivity.class), 9999);
            }
            Log.e(TAG, "onCreate:  chua xin");
        } else {
            Log.e(TAG, "");
            // Before Android 6.0, permissions are granted at install, so setup always runs at
            // once.
            overridePendingTransition(-1, -1);
            init();
        }
    }

    @Override
    public void onDestroy() {
        // musicController is null when init never ran, for example when the permission screen was
        // declined. In that case the receiver and the service binding were never set up, so there
        // is nothing to release.
        if (musicController != null) {
            // The message list is empty, so no messages are removed from the controller's handler.
            int[] messages = {};
            for (int message : messages) {
                musicController.handler.removeMessages(message);
            }
            // Sets the controller's preference key to true if it is not already true.
            if (!AnalyticsLogger.getBoolean(musicController.context, musicController.prefKey)) {
                AnalyticsLogger.putBoolean(musicController.context, musicController.prefKey, true);
            }
            isActive = false;
            unregisterReceiver(playbackReceiver);
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent broadcast;
        switch (keyCode) {
            // Reads the live stream volume, adds one and clamps it to the maximum. Example: 15 of
            // 15 becomes 16, then 15. Flag 0 changes the volume without showing the system volume
            // UI.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (audioManager == null) {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (currentVolume == -1 || maxVolume == -1) {
                        if (audioManager != null) {
                            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                        if (audioManager != null) {
                            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                }
                // Fetched unconditionally because the block above reads it only on the first key
                // press.
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
                if (currentVolume > maxVolume) {
                    currentVolume = maxVolume;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                // After the volume changes, the broadcast below the switch announces it. Only the
                // two volume cases reach that send; the back key and other keys return earlier.
                broadcast = new Intent("mode.bc.action");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audioManager == null) {
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if (currentVolume == -1 || maxVolume == -1) {
                        if (audioManager != null) {
                            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                        if (audioManager != null) {
                            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                }
                // Reads the live stream volume, subtracts one and clamps at 0. The cached
                // currentVolume then feeds the scaling in readLevels.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
                if (currentVolume < 0) {
                    currentVolume = 0;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                broadcast = new Intent("mode.bc.action");
                break;
            case KeyEvent.KEYCODE_BACK:
                // Before the rate dialog is shown, donotshowrate is stored as true. Returning true
                // consumes the back press, so the activity stays open behind the dialog.
                if (!AnalyticsLogger.isRateDisabled(this) && AnalyticsLogger.shouldShowRateDialog(this)) {
                    AnalyticsLogger.putBoolean(this, "donotshowrate", true);
                    final Dialog dialog = new Dialog(this, R.style.dialog);
                    LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout layout = (LinearLayout) factory.inflate(R.layout.music_rateapp, null);
                    ((TextView) layout.findViewById(R.id.rate_title1)).setText(R.string.rate_title1);
                    ((TextView) layout.findViewById(R.id.rate_title1)).setTypeface(AssetUtils.getNormalTypeface(this));
                    ((TextView) layout.findViewById(R.id.rate_title2)).setText(R.string.rate_title2);
                    ((TextView) layout.findViewById(R.id.rate_title2)).setTypeface(AssetUtils.getNormalTypeface(this));
                    ((TextView) layout.findViewById(R.id.rate_yes_tv)).setText(R.string.rate_ok);
                    ((TextView) layout.findViewById(R.id.rate_yes_tv)).setTypeface(AssetUtils.getNormalTypeface(this));
                    layout.findViewById(R.id.rate_yes).setOnClickListener(new DialogActionClickListener(this, dialog));
                    ((TextView) layout.findViewById(R.id.rate_cancel_tv)).setTypeface(AssetUtils.getNormalTypeface(this));
                    ((TextView) layout.findViewById(R.id.rate_cancel_tv)).setText(R.string.rete_no);
                    layout.findViewById(R.id.rete_no).setOnClickListener(new ClearDataClickListener(this, dialog));
                    dialog.setContentView(layout);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(false);
                    dialog.show();
                    return true;
                }
                // Otherwise back sends the user to the home screen instead of finishing the
                // activity, so playback and the bound service stay alive.
                broadcast = new Intent(Intent.ACTION_MAIN);
                broadcast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                broadcast.addCategory(Intent.CATEGORY_HOME);
                startActivity(broadcast);
                return true;
            default:
                // Any other key gets the default handling.
                return super.onKeyDown(keyCode, event);
        }
        sendBroadcast(broadcast);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only after setup. The notification update is wrapped so that any Throwable it
        // raises is logged and does not stop the rest of the pause work.
        if (musicController != null) {
            try {
                PlaybackNotifier.update(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            MusicController.pauseAll();
            // The visualizer is disabled only when a capture exists and has not stopped, and the
            // shared player is set.
            if (!(audioCapture == null || audioCapture.stopped || sharedPlayer == null)) {
                try {
                    sharedPlayer.disableVisualizer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clearing running and then joining waits for the visualizer thread to finish. This
            // needs the thread created by startLevelMeters, which onResume calls after setup.
            try {
                visualizerThread.running = false;
                visualizerThread.join();
            } catch (InterruptedException e){
             e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after setup. Clears the controller's paused flag and starts a fresh capture
        // and visualizer thread, which the next onPause stops again.
        if (musicController != null) {
            try {
                PlaybackNotifier.update(this);
            } catch (Throwable e) {
              e.printStackTrace();
            }
            musicController.paused = false;
            startLevelMeters();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, not just the first, so the four placements are loaded each time the
        // activity becomes visible.
        super.onStart();
        loadAds();
    }
}
