/*
 * Six tiles each stand for a stored set of six stream volumes: music, ring, notification, voice
 * call, system and alarm. On first creation initPresets writes default sets scaled from each
 * stream's maximum. A tile click goes through ModeClickListener to applyMode, which highlights the
 * tile and writes that set to AudioManager, and the edit button opens SetModeValueDialog for the
 * selected set. resetSelection clears the highlight; it runs on resume and on each mode.bc.action
 * broadcast. A Facebook banner is built together with an AdMob banner that the ad listeners use as
 * a fallback.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.dialogs.SetModeValueDialog;
import com.lanrilor.bassbooster.equalizer.utils.AdIdProvider;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.ui.VolumePrefs;

@SuppressLint("NewApi")
public class ModeFragment extends Fragment {

	private ImageView defaultBg, musicBg, outdoorBg, meetingBg, sleepBg, silentBg;
	private ImageView defaultIcon, musicIcon, outdoorIcon, meetingIcon, sleepIcon, silentIcon;
	private TextView defaultLabel, musicLabel, outdoorLabel, meetingLabel, sleepLabel, silentLabel;

	private RelativeLayout defaultLayout, musicLayout, outdoorLayout, meetingLayout, sleepLayout, silentLayout;

	/**
	 * Both banners are package-visible so the ad listeners can add them to adContainer or remove
	 * them.
	 */
	AdView facebookAd;
	com.google.android.gms.ads.AdView adMobBanner;
	private AdRequest adMobAdRequest;
	LinearLayout adContainer;

	private ImageView modeButton;

	MainActivity activity;
	private AudioManager audioManager;
	private VolumePrefs presetStore;

	private ModeReceiver modeReceiver;
	SetModeValueDialog presetDialog;

	/**
	 * Index of the highlighted tile, 0 to 5 in preset order, or -1 when none is selected; it also
	 * picks which stored set is applied and edited.
	 */
	int selectedMode;

	/**
	 * One listener instance serves all six tiles and switches on the clicked view's id.
	 */
	private View.OnClickListener modeClickListener = new ModeClickListener(this);

	private View.OnClickListener modeButtonListener = new ModeButtonListener(this);

	static final String TAG = "com.lanrilor.bassbooster.equalizer.screens.b.ab";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_mode, container, false);
		activity = (MainActivity) getActivity();
		// Built before initPresets, which uses VolumePrefs statics.
		presetStore = new VolumePrefs(activity);
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at -1 makes refreshModeIcons below draw every tile unselected.
		selectedMode = -1;

		// Paired with the unregister in onDestroyView.
		modeReceiver = new ModeReceiver(this, this);
		activity.registerReceiver(modeReceiver, new IntentFilter("mode.bc.action"));

		defaultLayout = (RelativeLayout) view.findViewById(R.id.layoutDefault);
		musicLayout = (RelativeLayout) view.findViewById(R.id.layoutMusic);
		outdoorLayout = (RelativeLayout) view.findViewById(R.id.layoutOutdoor);
		meetingLayout = (RelativeLayout) view.findViewById(R.id.layoutMeeting);
		sleepLayout = (RelativeLayout) view.findViewById(R.id.layoutSleep);
		silentLayout = (RelativeLayout) view.findViewById(R.id.layoutSilent);

		defaultBg = (ImageView) view.findViewById(R.id.ivDefaultBg);
		musicBg = (ImageView) view.findViewById(R.id.ivMusicBg);
		outdoorBg = (ImageView) view.findViewById(R.id.ivOutdoorBg);
		meetingBg = (ImageView) view.findViewById(R.id.ivMeetingBg);
		sleepBg = (ImageView) view.findViewById(R.id.ivSleepBg);
		silentBg = (ImageView) view.findViewById(R.id.ivSilentBg);

		defaultIcon = (ImageView) view.findViewById(R.id.ivDefaultMid);
		musicIcon = (ImageView) view.findViewById(R.id.ivMusicMid);
		outdoorIcon = (ImageView) view.findViewById(R.id.ivOutdoorMid);
		meetingIcon = (ImageView) view.findViewById(R.id.ivMeetingMid);
		sleepIcon = (ImageView) view.findViewById(R.id.ivSleepMid);
		silentIcon = (ImageView) view.findViewById(R.id.ivSilentMid);

		defaultLabel = (TextView) view.findViewById(R.id.tvDefaultMid);
		musicLabel = (TextView) view.findViewById(R.id.tvMusicMid);
		outdoorLabel = (TextView) view.findViewById(R.id.tvOutdoorMid);
		meetingLabel = (TextView) view.findViewById(R.id.tvMeetingMid);
		sleepLabel = (TextView) view.findViewById(R.id.tvSleepMid);
		silentLabel = (TextView) view.findViewById(R.id.tvSilentMid);

		adContainer = (LinearLayout) view.findViewById(R.id.ln_banner_fragment_mode);

		modeButton = (ImageView) view.findViewById(R.id.ivSetModeValue);

		defaultLabel.setTypeface(AssetUtils.getBoldTypeface(activity));
		musicLabel.setTypeface(AssetUtils.getBoldTypeface(activity));
		outdoorLabel.setTypeface(AssetUtils.getBoldTypeface(activity));
		meetingLabel.setTypeface(AssetUtils.getBoldTypeface(activity));
		sleepLabel.setTypeface(AssetUtils.getBoldTypeface(activity));
		silentLabel.setTypeface(AssetUtils.getBoldTypeface(activity));

		modeButton.setOnClickListener(modeButtonListener);

		defaultLayout.setOnClickListener(modeClickListener);
		musicLayout.setOnClickListener(modeClickListener);
		outdoorLayout.setOnClickListener(modeClickListener);
		meetingLayout.setOnClickListener(modeClickListener);
		sleepLayout.setOnClickListener(modeClickListener);
		silentLayout.setOnClickListener(modeClickListener);

		// Presets must exist before any tile can be applied; the icon refresh then draws the
		// initial unselected state.
		initPresets();
		refreshModeIcons();

		loadFacebookAd();

		return view;
	}

	/**
	 * Writes the six default volume sets once, guarded by KEY_ALREADY_PRESET, so stored sets are
	 * not overwritten when the view is created again.
	 */
	private void initPresets() {
		boolean alreadyPreset = VolumePrefs.prefs.getBoolean("KEY_ALREADY_PRESET", false);
		if (alreadyPreset)
			return;

		// Stream maxima differ by device, so the presets are stored as absolute steps computed
		// from these values.
		int aMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int aRing = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		int aNotification = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		int aVoiceCall = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		int aSystem = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		int aAlarm = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);

		// Loop index i is the mode index used by selectedMode and the tiles: 0 default, 1 music, 2
		// outdoor, 3 meeting, 4 sleep, 5 silent.
		for (int i = 0; i <= 5; i++) {
			int[] presets = new int[6];
			// rates[k] is the fraction of the maximum for stream k, in the same stream order as
			// presets.
			float[] rates = new float[6];
			if (i == 0) {
				rates[0] = 0.58f;
				rates[1] = 0.58f;
				rates[2] = 0.58f;
				rates[3] = 0.58f;
				rates[4] = 0.58f;
				rates[5] = 0.58f;
			} else if (i == 1) {
				rates[0] = 0.65f;
				rates[1] = 0.45f;
				rates[2] = 0.15f;
				rates[3] = 0.5f;
				rates[4] = 0.15f;
				rates[5] = 0.45f;
			} else if (i == 2) {
				rates[0] = 0.85f;
				rates[1] = 1;
				rates[2] = 0.85f;
				rates[3] = 0.85f;
				rates[4] = 0.85f;
				rates[5] = 0.85f;
			} else if (i == 3) {
				rates[0] = 0.15f;
				rates[1] = 0.15f;
				rates[2] = 0;
				rates[3] = 0.3f;
				rates[4] = 0;
				rates[5] = 0;
			} else if (i == 4) {
				rates[0] = 0f;
				rates[1] = 0f;
				rates[2] = 0f;
				rates[3] = 0.3f;
				rates[4] = 0f;
				rates[5] = 0.5f;
			} else if (i == 5) {
				rates[0] = 0f;
				rates[1] = 0f;
				rates[2] = 0f;
				rates[3] = 0.3f;
				rates[4] = 0f;
				rates[5] = 0;
			}
			// Casting truncates: a music maximum of 15 at rate 0.58 gives 8.7, which is stored as
			// 8.
			presets[0] = (int) (aMusic * rates[0]);
			presets[1] = (int) (aRing * rates[1]);
			presets[2] = (int) (aNotification * rates[2]);
			presets[3] = (int) (aVoiceCall * rates[3]);
			presets[4] = (int) (aSystem * rates[4]);
			presets[5] = (int) (aAlarm * rates[5]);
			// applyMode reads this set back through loadVolumes(i) and uses the same stream order.
			VolumePrefs.saveVolumes(i, presets);
		}
		// The flag is written only after all six sets are saved, so a run that throws part way
		// starts over next time.
		SharedPreferences.Editor editor = VolumePrefs.prefs.edit();
		editor.putBoolean("KEY_ALREADY_PRESET", true);
		editor.apply();
	}

	/**
	 * Resets all six tiles to the unselected background and icon, then highlights the tile for
	 * selectedMode; -1 or any other value leaves every tile unselected.
	 */
	private void refreshModeIcons() {
		defaultBg.setBackgroundResource(R.drawable.bg_item_mode);
		musicBg.setBackgroundResource(R.drawable.bg_item_mode);
		outdoorBg.setBackgroundResource(R.drawable.bg_item_mode);
		meetingBg.setBackgroundResource(R.drawable.bg_item_mode);
		sleepBg.setBackgroundResource(R.drawable.bg_item_mode);
		silentBg.setBackgroundResource(R.drawable.bg_item_mode);

		defaultIcon.setImageResource(R.drawable.mode_default_unselected);
		musicIcon.setImageResource(R.drawable.mode_music_unselected);
		outdoorIcon.setImageResource(R.drawable.mode_outdoor_unselected);
		meetingIcon.setImageResource(R.drawable.mode_meeting_unselected);
		sleepIcon.setImageResource(R.drawable.mode_sleep_unselected);
		silentIcon.setImageResource(R.drawable.mode_silent_unselected);

		switch (selectedMode) {
		case 0:
			defaultBg.setBackgroundResource(R.drawable.mode_bg_selected);
			defaultIcon.setImageResource(R.drawable.mode_default_selected);
			break;
		case 1:
			musicBg.setBackgroundResource(R.drawable.mode_bg_selected);
			musicIcon.setImageResource(R.drawable.mode_music_selected);
			break;
		case 2:
			outdoorBg.setBackgroundResource(R.drawable.mode_bg_selected);
			outdoorIcon.setImageResource(R.drawable.mode_outdoor_selected);
			break;
		case 3:
			meetingBg.setBackgroundResource(R.drawable.mode_bg_selected);
			meetingIcon.setImageResource(R.drawable.mode_meeting_selected);
			break;
		case 4:
			sleepBg.setBackgroundResource(R.drawable.mode_bg_selected);
			sleepIcon.setImageResource(R.drawable.mode_sleep_selected);
			break;
		case 5:
			silentBg.setBackgroundResource(R.drawable.mode_bg_selected);
			silentIcon.setImageResource(R.drawable.mode_silent_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * Redraws the tiles. If a mode is selected, it also sets all six streams from that mode's
	 * stored set without showing system UI (flags 0) and then enables the edit button.
	 */
	public static void applyMode(ModeFragment mode) {

		NotificationManager notificationManager = (NotificationManager) mode.activity.getSystemService(Context.NOTIFICATION_SERVICE);

		// On Android N and later, changing stream volumes can toggle Do Not Disturb, which needs
		// notification policy access. Without that access the user is sent to the settings page
		// and nothing else happens, not even the tile redraw.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (!notificationManager.isNotificationPolicyAccessGranted()) {
				mode.startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
				return;
			}
		}

		mode.refreshModeIcons();

		// With -1 only the icons change; the volumes and the edit button stay as they are.
		if (mode.selectedMode != -1) {
			int presets[] = VolumePrefs.loadVolumes(mode.selectedMode);
			mode.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, presets[0], 0);
			mode.audioManager.setStreamVolume(AudioManager.STREAM_RING, presets[1], 0);
			mode.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, presets[2], 0);
			mode.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, presets[3], 0);
			mode.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, presets[4], 0);
			mode.audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
					presets[5], 0);
			mode.updateModeButton();
		}
	}

	/**
	 * Builds the AdMob banner first, because FacebookAdListener.onError calls setAdMobListener on
	 * it, then builds the Facebook banner with its listener. NoClassDefFoundError is an Error, not
	 * an Exception, so it needs its own catch to keep a missing ad library from failing view
	 * creation.
	 */
	private void loadFacebookAd() {
		try {
			createAdMobBanner();
			String placementId = AdIdProvider.getAdId("","");
			facebookAd = new AdView(getActivity(), placementId, AdSize.BANNER_HEIGHT_50);
			facebookAd.setAdListener(new FacebookAdListener(this));
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check and reset keep a second call from unregistering the same receiver again,
		// which would throw IllegalArgumentException.
		if (modeReceiver != null) {
			activity.unregisterReceiver(modeReceiver);
			modeReceiver = null;
		}
	}

	/**
	 * Clears any selection and redraws the tiles; it runs from onResume and from ModeReceiver, and
	 * each of those then calls updateModeButton, which hides the edit button.
	 */
	public void resetSelection() {
		int selectedModeOld = selectedMode;
		int[] volumes = {audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
				audioManager.getStreamVolume(AudioManager.STREAM_RING),
				audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION),
				audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
				audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM),
				audioManager.getStreamVolume(AudioManager.STREAM_ALARM)};
		for (int i = 0; i <= 5; i++) {
			int[] presets = VolumePrefs.loadVolumes(i);
			if (presets[0] == volumes[0]
					&& presets[3] == volumes[3]
					&& presets[5] == volumes[5]) {
				break;
			}
		}
		// Tiles are redrawn only when something was highlighted.
		if (selectedModeOld != -1) {
			selectedMode = -1;
			refreshModeIcons();
		}
	}

	/**
	 * The edit button is enabled and visible only while a mode is selected; otherwise it is
	 * disabled, shown with the disabled image and made invisible.
	 */
	public void updateModeButton() {
		if (selectedMode != -1) {
			modeButton.setEnabled(true);
			modeButton.setImageResource(R.drawable.mode_btn_change);
			modeButton.setVisibility(View.VISIBLE);
		} else {
			modeButton.setEnabled(false);
			modeButton.setImageResource(R.drawable.mode_btn_change_disable);
			modeButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The selection is cleared before the button state is derived from it.
		resetSelection();
		updateModeButton();
	}

	/**
	 * Attaches AdMobListener to the banner made in createAdMobBanner and is called from
	 * FacebookAdListener.onError; errors from a missing ad library are printed rather than thrown.
	 */
	final void setAdMobListener() {
		try {
			adMobBanner.setAdListener(new AdMobListener(this));
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void createAdMobBanner() {
		String adUnitId = AdIdProvider.getAdId("","");
		adMobBanner = new com.google.android.gms.ads.AdView(getActivity());
		adMobBanner.setAdUnitId(adUnitId);
		adMobAdRequest = new AdRequest.Builder().build();

	}
}
