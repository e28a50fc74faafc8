/*
 * Dialog for editing the per-stream volume levels stored for one sound mode. The constructor keeps
 * the activity, the ModeFragment to notify and the mode number. onCreate shows that mode's icon
 * and title, sets each of six seek bars to its stream's AudioManager maximum and preloads them
 * from VolumePrefs.loadVolumes. The save and cancel listeners read the package-private seek bars
 * and mode, so they depend on onCreate having run. Each dismiss hides MainActivity's dark
 * background.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.ModeFragment;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.ui.VolumePrefs;

public class SetModeValueDialog extends Dialog {

    private ImageView modeIcon, saveButton, cancelButton;
    private TextView modeTitle, cancelText, saveText;
    /**
     * Package-private so that SetModeSaveListener can read their progress when saving.
     */
    SeekBar musicSeek, voiceCallSeek, ringSeek, alarmSeek, notificationSeek,
            systemSeek;

    private MainActivity activity;

    private VolumePrefs volumeHelper;

    private AudioManager audioManager;

    /**
     * After a save, told to reset its selection and redraw its mode button.
     */
    ModeFragment modeCallback;

    /**
     * Mode number 0 to 5 (default, music, outdoor, meeting, sleep, silent); it is also the key for
     * loading and saving the volume array.
     */
    int mode;

    /**
     * Created in field initializers before the constructor body runs; they read dialog fields only
     * when clicked.
     */
    private View.OnClickListener saveListener = new SetModeSaveListener(this);
    private View.OnClickListener cancelListener = new SetModeCancelListener(this);

    public SetModeValueDialog(MainActivity context, ModeFragment modeFragment,
                              int tempMode) {
        super(context, R.style.theme_dialog_set_mode_value);

        this.activity = context;
        this.modeCallback = modeFragment;
        this.mode = tempMode;

    }

    @Override
    public final void dismiss() {
        activity.setDarkBgVisible(false);
        super.dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.anim_dialog);

        setContentView(R.layout.dialog_set_mode_value);

        // set dialog with
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // 90% of the display width, so a 1080 px wide screen gives a 972 px dialog.
        wmlp.width = (int) (0.9f * display.getWidth());
        getWindow().setAttributes(wmlp);

        setCanceledOnTouchOutside(false);

        volumeHelper = new VolumePrefs(activity);
        audioManager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);

        // apply views
        modeIcon = (ImageView) findViewById(R.id.ivModeLogo);
        modeTitle = (TextView) findViewById(R.id.tvModeTitle);
        modeTitle.setTypeface(AssetUtils.getBoldTypeface(activity));

        // A mode outside 0 to 5 leaves the icon and title as inflated from the layout.
        if (mode == 0)// default
        {
            modeIcon.setImageResource(R.drawable.set_mode_default);
            modeTitle.setText(R.string.mode_default);
        } else if (mode == 1) // music
        {
            modeIcon.setImageResource(R.drawable.set_mode_music);
            modeTitle.setText(R.string.mode_music);

        } else if (mode == 2) // outdoor
        {
            modeIcon.setImageResource(R.drawable.set_mode_outdoor);
            modeTitle.setText(R.string.mode_outdoor);
        } else if (mode == 3) // meeting
        {
            modeIcon.setImageResource(R.drawable.set_mode_meeting);
            modeTitle.setText(R.string.mode_meeting);
        } else if (mode == 4) // sleep
        {
            modeIcon.setImageResource(R.drawable.set_mode_sleep);
            modeTitle.setText(R.string.mode_sleep);
        } else if (mode == 5) // silent
        {
            modeIcon.setImageResource(R.drawable.set_mode_silent);
            modeTitle.setText(R.string.mode_silent);
        }

        musicSeek = (SeekBar) findViewById(R.id.sbMusic);
        ringSeek = (SeekBar) findViewById(R.id.sbRing);
        notificationSeek = (SeekBar) findViewById(R.id.sbNotification);
        voiceCallSeek = (SeekBar) findViewById(R.id.sbVoiceCall);
        systemSeek = (SeekBar) findViewById(R.id.sbSystem);
        alarmSeek = (SeekBar) findViewById(R.id.sbAlarm);
        cancelButton = (ImageView) findViewById(R.id.ivCancel);
        cancelButton.setOnClickListener(cancelListener);
        cancelText = (TextView) findViewById(R.id.tvCancel);
        cancelText.setTypeface(AssetUtils.getBoldTypeface(activity));
        saveButton = (ImageView) findViewById(R.id.ivSave);
        saveButton.setOnClickListener(saveListener);
        saveText = (TextView) findViewById(R.id.tvSave);
        saveText.setTypeface(AssetUtils.getBoldTypeface(activity));

        // Index order 0 music, 1 ring, 2 notification, 3 voice call, 4 system, 5 alarm, the same
        // order SetModeSaveListener saves in.
        int[] valueSave = VolumePrefs.loadVolumes(mode);

        // SeekBar clamps progress to its max, so a saved value above the stream maximum shows as
        // the maximum; saved 20 with max 15 displays 15.
        musicSeek.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        musicSeek.setProgress(valueSave[0]);

        ringSeek.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_RING));
        ringSeek.setProgress(valueSave[1]);

        notificationSeek.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        notificationSeek.setProgress(valueSave[2]);

        voiceCallSeek.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        voiceCallSeek.setProgress(valueSave[3]);

        systemSeek.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        systemSeek.setProgress(valueSave[4]);

        alarmSeek.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_ALARM));
        alarmSeek.setProgress(valueSave[5]);
    }
}
