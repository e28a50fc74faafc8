/*
 * Runs the boost screen. Two counter-rotating rings spin from view creation, and the boost area
 * and button get click listeners. onBoostClick shows a permission dialog instead on Android N and
 * later when notification-policy access is missing. Otherwise it disables both targets and starts
 * a chain of scale-up, rotate and scale-down stages, where each stage's listener is handed the
 * next stage's animator. openBoostedScreen sets the listed audio streams to maximum, opens
 * BoostedActivity and restores the idle UI. The live fragment is published through a static
 * instance.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.activities.BoostedActivity;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.views.AnimationConfig;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;

import java.util.ArrayList;
import java.util.Collection;

public class BoostFragment extends Fragment {
    MainActivity activity;
    RelativeLayout boostingLayout;
    LinearLayout boostButtonLayout;
    TextView boostText;
    private ImageView boostingIcon;
    private AnimatorSet boostAnimator;
    private ImageView rotateInIcon;
    private ImageView rotateOutIcon;
    private RelativeLayout boostLayout;
    /**
     * Set in onCreateView and cleared in onDestroy, so it is null before a view exists or after
     * destruction; callers such as ActivityActionListener must null-check.
     */
    public static BoostFragment instance;
    public static BoostFragment getInstance(){
        return instance;
    }
    int counter = 0;
    /**
     * Public static, assigned on each maxOutVolumes call, and null until the first boost.
     */
    public static AudioManager audioManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boost, container, false);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();
        instance = this;
        boostLayout = view.findViewById(R.id.layoutBoost);
        rotateInIcon = view.findViewById(R.id.ivRotateIn);
        rotateOutIcon = view.findViewById(R.id.ivRotateOut);
        boostingLayout = view.findViewById(R.id.layoutBoosting);
        // The boosting overlay starts hidden; openBoostedScreen hides it again after a boost.
        boostingLayout.setVisibility(View.INVISIBLE);
        boostingIcon = view.findViewById(R.id.ivRotateBoosting);
        boostButtonLayout = view.findViewById(R.id.layoutBtnBoosting);
        boostText = view.findViewById(R.id.tvBoost);
        boostText.setTypeface(AssetUtils.getBoldTypeface(activity));

        // The inner ring turns counter-clockwise (0 to -360) and the outer ring clockwise. Linear
        // timing with infinite repeats keeps a constant speed.
        ObjectAnimator rotateInAnim = ObjectAnimator.ofFloat(rotateInIcon, "rotation", 0f, -360f);
        rotateInAnim.setDuration(AnimationConfig.durationLong);
        rotateInAnim.setInterpolator(new LinearInterpolator());
        rotateInAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateInAnim.setRepeatMode(ObjectAnimator.INFINITE);

        ObjectAnimator rotateOutAnim = ObjectAnimator.ofFloat(rotateOutIcon, "rotation", 0f, 360f);
        rotateOutAnim.setDuration(AnimationConfig.durationLong);
        rotateOutAnim.setInterpolator(new LinearInterpolator());
        rotateOutAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateOutAnim.setRepeatMode(ObjectAnimator.INFINITE);

        Collection<Animator> animators = new ArrayList<>();
        animators.add(rotateInAnim);
        animators.add(rotateOutAnim);
        AnimatorSet rotateInOutAnim = new AnimatorSet();
        rotateInOutAnim.playTogether(animators);
        // Both rings start together 100 ms after the view is created and keep running for the
        // fragment's life.
        rotateInOutAnim.setStartDelay(100);
        rotateInOutAnim.start();

        // The spin covers 360 × rotationTurns degrees per run; for instance, rotationTurns of 2
        // gives 0 to 720.
        ObjectAnimator boostingRotateAnim = ObjectAnimator.ofFloat(boostingIcon, "rotation", 0f, 360 * AnimationConfig.rotationTurns);
        // This is created empty here so it can be handed to the rotation listener before its child
        // animators are added further down.
        AnimatorSet scaleDownAnim = new AnimatorSet();
        // The first stage grows the boosting overlay from scaleMin to full size on both axes over
        // durationLong.
        ObjectAnimator boostingScaleAnimX = ObjectAnimator.ofFloat(boostingLayout, "scaleX", AnimationConfig.scaleMin, 1);
        ObjectAnimator boostingScaleAnimY = ObjectAnimator.ofFloat(boostingLayout, "scaleY", AnimationConfig.scaleMin, 1f);
        boostingScaleAnimX.setDuration(AnimationConfig.durationLong);
        boostingScaleAnimY.setDuration(AnimationConfig.durationLong);

        Collection<Animator> scaleAnims = new ArrayList<>();
        scaleAnims.add(boostingScaleAnimX);
        scaleAnims.add(boostingScaleAnimY);
        boostAnimator = new AnimatorSet();
        boostAnimator.playTogether(scaleAnims);
        boostAnimator.setStartDelay(100);
        // The scale-up listener receives the rotation animator, which is the next stage of the
        // chain.
        boostAnimator.addListener(new BoostAnimatorListener(this, boostingRotateAnim));

        boostingRotateAnim.setDuration(AnimationConfig.durationMedium);
        boostingRotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        boostingRotateAnim.setRepeatMode(ObjectAnimator.INFINITE);
        // Following ObjectAnimator rules, repeatCount n plays the spin n + 1 times.
        boostingRotateAnim.setRepeatCount(AnimationConfig.repeatCount);

        // The rotation listener receives the scale-down set, which is the last stage.
        boostingRotateAnim.addListener(new LoopAnimatorListener(this, scaleDownAnim));

        // The scale-down mirrors the scale-up, shrinking the overlay from full size back to
        // scaleMin.
        ObjectAnimator scaleDownAnimX = ObjectAnimator.ofFloat(boostingLayout, "scaleX", 1f, AnimationConfig.scaleMin);
        ObjectAnimator scaleDownAnimY = ObjectAnimator.ofFloat(boostingLayout, "scaleY", 1f, AnimationConfig.scaleMin);

        scaleDownAnimX.setDuration(AnimationConfig.durationLong);
        scaleDownAnimY.setDuration(AnimationConfig.durationLong);
        Collection<Animator> scaleDownAnims = new ArrayList<>();
        scaleDownAnims.add(scaleDownAnimX);
        scaleDownAnims.add(scaleDownAnimY);
        scaleDownAnim.playTogether(scaleDownAnims);
        scaleDownAnim.setStartDelay(100);
        // The end of the scale-down is handled by AnimationEndListener.
        scaleDownAnim.addListener(new AnimationEndListener(this));
        // Both the boost area and the button layout get their own click listeners.
        boostLayout.setOnClickListener(new BannerClickListener(this));
        boostButtonLayout.setOnClickListener(new BannerRetryClickListener(this));
        return view;
    }

    /**
     * On API 24+ the SDK check short-circuits first, so isNotificationPolicyAccessGranted runs
     * only there. Without access, a permission dialog is shown and no animation starts.
     */
    final void onBoostClick() {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.anim_dialog);
            dialog.setContentView(R.layout.dialog_permisison_boot);
            // setLayout runs after setContentView so the dialog spans the full width with content
            // height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            Button btnOke = dialog.findViewById(R.id.btn_oke_dialog_permission);
            Button btnCancel = dialog.findViewById(R.id.btn_cancel_dialog_permission);
            // The OK and Cancel listeners each receive this fragment and the dialog so they can
            // act on both.
            btnOke.setOnClickListener(new NotificationAccessListener(this, dialog));
            btnCancel.setOnClickListener(new DismissListener(this, dialog));
            dialog.show();
            return;
        }
        // Disabling both targets stops a second tap from restarting the chain mid-run;
        // openBoostedScreen enables them again.
        boostLayout.setEnabled(false);
        boostButtonLayout.setEnabled(false);
        boostAnimator.start();
    }

    /**
     * Sets every audio stream to its maximum volume.
     */
    private void maxOutVolumes() {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Only the system stream uses FLAG_PLAY_SOUND, giving a single audible tone; the other
        // streams pass 0 and change silently.
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), AudioManager.FLAG_PLAY_SOUND);
        audioManager.setStreamVolume(AudioManager.STREAM_DTMF, audioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
    }

    /**
     * This is reached from outside through getInstance, for example by the PARAM_BOOSTER action.
     * Volumes are raised before BoostedActivity starts.
     */
    public void openBoostedScreen() {
        maxOutVolumes();
        startActivity(new Intent(getActivity(), BoostedActivity.class));
        // Resets the screen to its pre-boost state: the overlay is hidden, the label is restored
        // and both targets are enabled.
        boostingLayout.setVisibility(View.INVISIBLE);
        boostButtonLayout.setEnabled(true);
        boostText.setText(R.string.boost_boost);
        boostLayout.setEnabled(true);
        boostButtonLayout.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 1000 are consumed here and never reach super.
        if (requestCode != 1000) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference makes getInstance return null once this fragment is gone.
        instance = null;
    }
}
