/*
 * Shows a thank-you screen with a title, texts and two rate-app controls. On create it hides three
 * layout sections and prepares slide-up animators that move each section from the window height
 * back to its place. The chain starts with a delayed handler message, and listener objects
 * attached to the animators carry the activity and the middle animator onward. The back image
 * finishes the screen, and either rate control opens the store page. Two ad views are set up along
 * the way, and pause and resume are passed to PlaybackNotifier.
 */
package com.lanrilor.bassbooster.equalizer.screens.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.views.AnimationConfig;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.ui.PlaybackNotifier;
import com.lanrilor.bassbooster.equalizer.utils.AdIdProvider;

import java.util.ArrayList;
import java.util.List;

public class BoostedActivity extends Activity implements View.OnClickListener {
    static final String TAG = BoostedActivity.class.getName();
    private ImageView backButton;
    private TextView titleText;
    private TextView descriptionText;
    private TextView thanksText;
    private TextView pleaseText;
    private TextView rateText;
    ImageView rateButton;
    private Handler handler;
    LinearLayout nativeAdContainer;
    NativeBannerAd nativeBannerAd;
    private NativeExpressAdView expressAdView;
    private AdRequest adRequest;
    RelativeLayout topLayout;
    LinearLayout middleLayout;
    RelativeLayout bottomLayout;
    /**
     * Kept as a field, unlike the top and middle animators, which are locals, so it stays
     * reachable after onCreate returns.
     */
    ObjectAnimator bottomAnim;
    private LinearLayout rateLayout;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the rate image and its surrounding layout lead to rateApp, so a tap on either opens
        // the store.
        if (id == R.id.ivBack) {
            this.finish();
        } else if (id == R.id.ivRate || id == R.id.ln_rate_app_boost_activity) {
            rateApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boosted);
        this.backButton = this.findViewById(R.id.ivBack);
        this.titleText = this.findViewById(R.id.tvTitle);
        this.titleText.setTypeface(AssetUtils.getBoldTypeface(this));
        this.descriptionText = this.findViewById(R.id.tvStr);
        this.descriptionText.setTypeface(AssetUtils.getNormalTypeface(this));
        this.thanksText = this.findViewById(R.id.tvTks);
        this.thanksText.setTypeface(AssetUtils.getNormalTypeface(this));
        this.pleaseText = this.findViewById(R.id.tvPlease);
        this.pleaseText.setTypeface(AssetUtils.getNormalTypeface(this));
        this.rateButton = this.findViewById(R.id.ivRate);
        this.rateText = this.findViewById(R.id.tvRate);
        this.rateText.setTypeface(AssetUtils.getBoldTypeface(this));
        this.topLayout = this.findViewById(R.id.layoutTop);
        this.middleLayout = this.findViewById(R.id.layoutMid);
        this.rateLayout = this.findViewById(R.id.ln_rate_app_boost_activity);
        this.bottomLayout = this.findViewById(R.id.layoutDown);
        this.nativeAdContainer = this.findViewById(R.id.ln_native_banner_boot_activity);
        // The rate image is explicitly enabled before any animation runs.
        this.rateButton.setEnabled(true);
        // All three sections start GONE, and nothing in this method shows them again.
        this.topLayout.setVisibility(View.GONE);
        this.middleLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        // The window height in pixels is the start offset. On a 1920 px tall display, for example,
        // each section begins 1920 px below its layout position and eases to 0, so it slides in
        // from off-screen.
        int windowHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        ObjectAnimator topAnim =  ObjectAnimator.ofFloat(this.topLayout, "translationY", windowHeight, 0.0f);
        ObjectAnimator midAnim =  ObjectAnimator.ofFloat(this.middleLayout, "translationY", windowHeight, 0.0f);
        bottomAnim =  ObjectAnimator.ofFloat(this.bottomLayout, "translationY", windowHeight, 0.0f);
        // All three animators share the same duration and accelerate-decelerate easing, so the
        // sections move at a matching pace.
        topAnim.setDuration(AnimationConfig.slideDuration);
        topAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        midAnim.setDuration(AnimationConfig.slideDuration);
        midAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomAnim.setDuration(AnimationConfig.slideDuration);
        bottomAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Nothing in this class starts midAnim or bottomAnim directly: midAnim is handed to the
        // listener on topAnim, and bottomAnim stays in its field.
        topAnim.addListener(new BoostedAnimatorListener(this, midAnim));
        midAnim.addListener(new ShowVisibilityListener(this));
        bottomAnim.addListener(new ButtonEnableListener(this));
        // Message 0 is posted after AnimationConfig.delayShort to a handler that holds topAnim and
        // this activity.
        this.handler = new AnimatorSetHandler(this, topAnim);
        this.handler.sendEmptyMessageDelayed(0, AnimationConfig.delayShort);
        // All three clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        this.rateLayout.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.loadNativeBannerAd();
        this.createExpressAd();
    }

    /**
     * Fills the native banner layout from the ad. It first unregisters views bound earlier,
     * inserts an AdChoices view, copies the advertiser name, social context, sponsored label and
     * call-to-action text, then registers the container, the icon and the clickable views and
     * reveals the container. It is package-private and final, so other classes in this package can
     * call it.
     */
    final void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        RelativeLayout adChoicesContainer = this.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 places the AdChoices view before any children the container already has.
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = this.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = this.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as click targets.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdContainer, nativeAdIcon, clickableViews);
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the banner ad for the placement id from AdIdProvider and attaches a NativeAdCallback
     * that holds this activity.
     */
    private void loadNativeBannerAd() {
        String facebookNativePlacementId = AdIdProvider.getAdId("", "");
        nativeBannerAd = new NativeBannerAd(this, facebookNativePlacementId);
        nativeBannerAd.setAdListener(new NativeAdCallback(this));
    }

    /**
     * Attaches an AdmobListener and puts the express view into the same container the native
     * banner uses.
     */
    final void showExpressAd() {
        try {
            this.expressAdView.setAdListener(new AdmobListener(this));
            this.nativeAdContainer.addView(this.expressAdView);
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the express ad view with its unit id and stores a fresh AdRequest in the adRequest
     * field.
     */
    private void createExpressAd() {
        String admobNativePlacementId = AdIdProvider.getAdId("", "");
        this.expressAdView = new NativeExpressAdView(this);
        this.expressAdView.setAdUnitId(admobNativePlacementId);
        this.adRequest = new AdRequest.Builder().build();
    }

    /**
     * Tries the market: scheme first. If no app handles it, ActivityNotFoundException leads to the
     * web URL, and if that also fails a toast is shown instead of a crash.
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=com.lanrilor.bassbooster.equalizer");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lanrilor.bassbooster.equalizer")));
            } catch (Exception ex) {
                Toast.makeText(this, "Unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, the same as tapping the back image.
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Throwable is caught, so even an Error from the notifier is only logged and the pause
        // callback still completes.
        try {
            PlaybackNotifier.pause(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As in onPause, any Throwable from the notifier is logged rather than thrown out of
        // onResume.
        try {
            PlaybackNotifier.resume(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
