/*
 * Screen with two dial controls, bass boost and stereo virtualizer, each with an on/off toggle,
 * plus an ad banner. onCreateView inflates the layout, binds to the activity's effect service,
 * wires the helper listener classes and starts the ad load. The service connection then restores
 * the saved flags through toggleBass and toggleStereo, which save each flag, push it to the
 * EqualizerControl and redraw that dial. Turning a dial saves its degree and calls applyBassLevel
 * or applyStereoLevel, which turn the degree into a service strength.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;
import com.lanrilor.bassbooster.equalizer.effect.CircleBarIn;
import com.lanrilor.bassbooster.equalizer.effect.CircleBarOut;
import com.lanrilor.bassbooster.equalizer.effect.OnChangeListener;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.ui.EffectSettings;
import com.lanrilor.bassbooster.equalizer.utils.AdIdProvider;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {
    /**
     * Current bass state. BassToggleListener flips it and EffectServiceConnection loads it from
     * preferences; toggleBass writes it back.
     */
    boolean bassOn;
    boolean stereoOn;

    /**
     * Host activity, set in onCreateView. It supplies the service intent, bind and unbind, and the
     * view pager that ScanTouchListener controls.
     */
    MainActivity activity;
    /**
     * Binder of the bound effect service, null until onServiceConnected. applyBassLevel,
     * applyStereoLevel, toggleBass and toggleStereo all call it, so each needs the connection to
     * have happened first.
     */
    EqualizerControl effectService;
    ImageView bassPic;
    ImageView stereoPic;
    /**
     * Drives the bass picture's alpha loop: sending message 0 starts it and removeMessages(0)
     * stops it.
     */
    Handler bassHandler;
    Handler stereoHandler;
    private EffectSettings settings;
    CircleBarOut bassCircleOut;
    CircleBarOut stereoCircleOut;
    private ImageView bassDot;
    private CircleBarIn bassCircleIn;
    private CircleBarIn stereoCircleIn;
    private ImageView stereoDot;
    private TextView stereoLabel;
    private TextView bassLabel;
    private ImageView bassOnOff;
    private ImageView stereoOnOff;
    /**
     * Shown in place of the banner when no ad is displayed; the ad listeners swap its visibility
     * with nativeBannerContainer.
     */
    ImageView backgroundImage;
    LinearLayout nativeBannerContainer;
    private EffectServiceConnection serviceConnection;
    /**
     * The most recent native ad request; AdLoadListener compares incoming ads against it to skip
     * callbacks from replaced requests.
     */
    NativeBannerAd nativeBannerAd;
    /**
     * Fallback banner created by initExpressAd; BannerAdListener moves it into
     * nativeBannerContainer when it loads.
     */
    NativeExpressAdView expressAdView;
    private AdRequest adRequest;

    private View.OnClickListener bassToggleListener = new BassToggleListener(this);

    /**
     * One touch listener instance serves both dials, since it only toggles pager swiping and keeps
     * no per-dial state.
     */
    private View.OnTouchListener scanTouchListener = new ScanTouchListener(this);

    private View.OnClickListener stereoToggleListener = new StereoToggleListener(this);

    private OnChangeListener bassEffectListener = new BassEffectListener(this);

    private OnChangeListener stereoEffectListener = new StereoEffectListener(this);

    /**
     * Maps the saved bass degree to a strength as degree / 360 * 1000, truncated to short. For
     * example, 90 gives 250 and 100 gives 277, because 277.7 is truncated. When bass is off the
     * strength sent is 0, but the saved degree is kept for when it is turned back on.
     */
    void applyBassLevel() {
        short level;
        if (bassOn) {
            level = (short) (EffectSettings.getBassDegree() * 1.0f / 360.0f * 1000.0f);
        } else {
            level = 0;
        }
        effectService.setBassBoostStrength(level);
    }

    /**
     * Same mapping as applyBassLevel, but for the virtualizer: it uses the stereo degree and
     * stereoOn, so 180 degrees gives 500.
     */
    void applyStereoLevel() {
        short level;
        if (stereoOn) {
            level = (short) (EffectSettings.getStereoDegree() * 1.0f / 360.0f * 1000.0f);
        } else {
            level = 0;
        }
        effectService.setVirtualizerStrength(level);
    }

    /**
     * Requests a native banner whose callbacks go to AdLoadListener, with the inflated view used
     * for binding. Any exception thrown while creating or loading the ad is printed, and the
     * screen keeps its default layout.
     */
    private void loadNativeBanner(final View view) {
        try {
            // Must run before loadAd, because AdLoadListener.onError calls setBannerListener,
            // which uses the expressAdView created here.
            initExpressAd();
            String placementId = AdIdProvider.getAdId("", "");
            nativeBannerAd = new NativeBannerAd(getActivity(), placementId);

            nativeBannerAd.setAdListener(new AdLoadListener(this, view));

            nativeBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the native ad views inside view with the ad's content and registers them for clicks.
     * AdLoadListener.onAdLoaded calls it only when the loaded ad is still the current one. An
     * exception stops binding part way, and it is only printed.
     */
    final void bindNativeAd(NativeBannerAd nativeBannerAd, View view) {
        try {
            // Drops any earlier view registration for this ad before registering the new views
            // below.
            nativeBannerAd.unregisterView();


            RelativeLayout adChoicesContainer = (RelativeLayout) view.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeBannerAd, true);
            adChoicesContainer.addView(adChoicesView, 0);

// Set the Text.
            TextView nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeIcon = (AdIconView) view.findViewById(R.id.native_icon_view);

            final Button nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction()
                    ? View.VISIBLE : View.INVISIBLE);

            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);


            // The container becomes the tracked ad view and the icon view shows the ad icon; only
            // the title and the call-to-action button respond to taps.
            nativeBannerAd.registerViewForInteraction(nativeBannerContainer, nativeIcon, clickableViews);
            nativeBannerContainer.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the fallback banner's listener and is called from AdLoadListener.onError.
     * NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to be
     * swallowed as well.
     */
    void setBannerListener() {
        try {
            // If initExpressAd never ran, expressAdView is null and the resulting
            // NullPointerException is caught by the Exception branch.
            expressAdView.setAdListener(new BannerAdListener(this));
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fallback express view and a default AdRequest; each call replaces both fields.
     */
    private void initExpressAd() {
        String adUnitId = AdIdProvider.getAdId("", "");
        expressAdView = new NativeExpressAdView(getActivity());
        expressAdView.setAdUnitId(adUnitId);

        adRequest = new AdRequest.Builder().build();
    }

    /**
     * Applies the current bassOn everywhere. It saves it under KEY_BASS_ON_OFF, pushes it to the
     * service and switches the bass views between their on and off images. It then starts or stops
     * the picture loop and resends the strength, so off sends 0 and on restores the saved degree.
     */
    public void toggleBass(SettingsFragment effectFragment) {
        SharedPreferences.Editor edit = EffectSettings.preferences.edit();
        edit.putBoolean("KEY_BASS_ON_OFF", bassOn);
        // apply writes in the background, so the new value is visible in memory at once but may
        // reach disk later.
        edit.apply();
        effectService.setBassOn(bassOn);
        effectService.setBassBoostEnabled(bassOn);
        if (bassOn) {
            bassPic.setVisibility(View.VISIBLE);
            bassOnOff.setImageResource(R.drawable.effect_chb_on);
            bassCircleOut.setVisibility(View.VISIBLE);
            bassCircleIn.setBmp(CircleBarIn.TYPE_ON);
            bassDot.setImageResource(R.drawable.effect_dot_on);
            bassHandler.sendEmptyMessage(0);
        } else {
            // Pending messages are removed first, which ends the BassHandler self-repost loop
            // before the picture is hidden.
            bassHandler.removeMessages(0);
            bassPic.setVisibility(View.INVISIBLE);
            bassOnOff.setImageResource(R.drawable.effect_chb_off);
            bassCircleOut.setVisibility(View.INVISIBLE);
            bassCircleIn.setBmp(CircleBarIn.TYPE_OFF);
            bassDot.setImageResource(R.drawable.effect_dot_off);
        }
        // The saved degree is reapplied to both rings in either state, so turning bass back on
        // shows the same position as before.
        float degree = EffectSettings.getBassDegree();
        applyBassLevel();
        bassCircleOut.setDegree(degree);
        bassCircleIn.setDegree(degree);
        bassCircleIn.setEnable(bassOn);
    }

    /**
     * Stereo counterpart of toggleBass. It saves stereoOn under KEY_STEREO_ON_OFF, sets the
     * virtualizer state and strength on the service, and switches the stereo views and alpha loop.
     */
    void toggleStereo(SettingsFragment effectFragment) {
        SharedPreferences.Editor edit = EffectSettings.preferences.edit();
        edit.putBoolean("KEY_STEREO_ON_OFF", stereoOn);
        edit.apply();
        effectService.setStereoOn(stereoOn);
        effectService.setVirtualizerEnabled(stereoOn);
        if (stereoOn) {
            stereoPic.setVisibility(View.VISIBLE);
            stereoOnOff.setImageResource(R.drawable.effect_chb_on);
            stereoCircleOut.setVisibility(View.VISIBLE);
            stereoCircleIn.setBmp(CircleBarIn.TYPE_ON);
            stereoDot.setImageResource(R.drawable.effect_dot_on);
            stereoHandler.sendEmptyMessage(0);
        } else {
            // Removing message 0 ends the StereoHandler loop before the stereo picture is hidden.
            stereoHandler.removeMessages(0);
            stereoPic.setVisibility(View.INVISIBLE);
            stereoOnOff.setImageResource(R.drawable.effect_chb_off);
            stereoCircleOut.setVisibility(View.INVISIBLE);
            stereoCircleIn.setBmp(CircleBarIn.TYPE_OFF);
            stereoDot.setImageResource(R.drawable.effect_dot_off);
        }
        float degree = EffectSettings.getStereoDegree();
        applyStereoLevel();
        stereoCircleOut.setDegree(degree);
        stereoCircleIn.setDegree(degree);
        stereoCircleIn.setEnable(stereoOn);
    }

    /**
     * Draws the stereo views from the saved flag, which defaults to on, before the service
     * connects. It leaves both the service and stereoOn untouched; toggleStereo later repeats this
     * drawing and also drives the service.
     */
    private void updateStereoView() {

        boolean isStereoOn = EffectSettings.preferences.getBoolean("KEY_STEREO_ON_OFF", true);
        if (isStereoOn) {
            stereoPic.setVisibility(View.VISIBLE);
            stereoOnOff.setImageResource(R.drawable.effect_chb_on);
            stereoCircleOut.setVisibility(View.VISIBLE);
            stereoCircleIn.setBmp(CircleBarIn.TYPE_ON);
            stereoDot.setImageResource(R.drawable.effect_dot_on);
            stereoHandler.sendEmptyMessage(0);
        } else {
            stereoHandler.removeMessages(0);
            stereoPic.setVisibility(View.INVISIBLE);
            stereoOnOff.setImageResource(R.drawable.effect_chb_off);
            stereoCircleOut.setVisibility(View.INVISIBLE);
            stereoCircleIn.setBmp(CircleBarIn.TYPE_OFF);
            stereoDot.setImageResource(R.drawable.effect_dot_off);
        }
    }

    /**
     * ServiceConnection callbacks arrive on the main thread after this method returns. So although
     * bindService comes early, toggleBass and toggleStereo find every view and handler already
     * set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);
        // The cast assumes the host is MainActivity.
        activity = (MainActivity) getActivity();

        serviceConnection = new EffectServiceConnection(this, this);
        activity.bindService(activity.serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        settings = new EffectSettings(activity);
        bassPic = view.findViewById(R.id.ivBassPic);
        stereoPic = view.findViewById(R.id.ivStereoPic);
        // Both handlers must exist before any toggle call, because the toggle methods send or
        // remove their messages.
        bassHandler = new BassHandler(this);
        stereoHandler = new StereoHandler(this);
        bassCircleOut = view.findViewById(R.id.circleBarOutFgBass);
        // Outer rings start hidden; toggleBass and toggleStereo show them once the saved state is
        // known.
        bassCircleOut.setBmp(CircleBarOut.TYPE_ON);
        bassCircleOut.setVisibility(View.INVISIBLE);
        bassCircleIn = view.findViewById(R.id.circleBarInBass);
        // The bass inner ring starts with the off image while the stereo ring starts with the on
        // image. updateStereoView then corrects the stereo views, and toggleBass corrects the bass
        // ones.
        bassCircleIn.setBmp(CircleBarIn.TYPE_OFF);
        bassCircleIn.setOnChangeListener(bassEffectListener);
        bassDot = view.findViewById(R.id.ivBassDot);
        bassDot.setImageResource(R.drawable.effect_dot_off);
        stereoCircleOut = view.findViewById(R.id.circleBarOutFgStereo);
        stereoCircleOut.setBmp(CircleBarOut.TYPE_ON);
        stereoCircleOut.setVisibility(View.INVISIBLE);
        stereoCircleIn = view.findViewById(R.id.circleBarInStereo);
        stereoCircleIn.setBmp(CircleBarIn.TYPE_ON);
        stereoCircleIn.setOnChangeListener(stereoEffectListener);
        stereoDot = view.findViewById(R.id.ivStereoDot);
        stereoDot.setImageResource(R.drawable.effect_dot_off);
        bassLabel = view.findViewById(R.id.tvBass);
        bassLabel.setTypeface(AssetUtils.getNormalTypeface(activity));
        stereoLabel = view.findViewById(R.id.tvStereo);
        stereoLabel.setTypeface(AssetUtils.getNormalTypeface(activity));
        // Both dials share one touch listener, which stops page swiping while a dial is being
        // dragged.
        bassCircleIn.setOnTouchListener(scanTouchListener);
        stereoCircleIn.setOnTouchListener(scanTouchListener);
        bassOnOff = view.findViewById(R.id.ivBassOnOff);
        bassOnOff.setOnClickListener(bassToggleListener);
        stereoOnOff = view.findViewById(R.id.ivStereoOnOff);
        stereoOnOff.setOnClickListener(stereoToggleListener);
        nativeBannerContainer = view.findViewById(R.id.ln_native_banner_effect_fragment);
        backgroundImage = view.findViewById(R.id.iv_bg_effect);
        // Only stereo is drawn from preferences here; bass keeps its off look until the service
        // connects.
        updateStereoView();
        // Ad loading comes last, so nativeBannerContainer and backgroundImage are set before any
        // ad callback uses them.
        loadNativeBanner(view);
        return view;
    }

    /**
     * Unbinds the service bound in onCreateView, pairing each view creation with one unbind.
     * effectService keeps its last value afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unbindService(serviceConnection);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
