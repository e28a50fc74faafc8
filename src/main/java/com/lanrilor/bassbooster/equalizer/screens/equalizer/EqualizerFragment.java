/*
 * Runs a five-band equalizer screen: five vertical bars hold band levels as progress offset from
 * the engine's level range, signed labels show those levels, and the engine receives the gains. A
 * preset is chosen by mode number: 0 to 8 are built-in presets, 9 is bands set by hand, and 10 to
 * 14 are the five saved slots whose comma-separated strings come from EqualizerStorage.
 * onCreateView inflates the views and binds the service. The static helpers initSliders,
 * loadPresetNames, restoreMode and restoreEnabled read the views, the activity and, except
 * loadPresetNames, the engine, so they can only run after onCreateView and after engine is
 * assigned. The listener classes reach back into the package-private fields, and onDestroyView
 * stores currentMode for restoreMode to read on the next start.
 */
package com.lanrilor.bassbooster.equalizer.screens.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;
import com.lanrilor.bassbooster.equalizer.storage.EqualizerStorage;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.views.EqualizerVerticalBar;
import com.lanrilor.bassbooster.equalizer.screens.views.LoadingCallback;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.ui.EqualizerPresets;
import com.lanrilor.bassbooster.equalizer.ui.SpinnerPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EqualizerFragment extends Fragment {
    private ImageView spinnerIcon;
    private ImageButton editButton;
    private ImageButton saveButton;
    private TextView leftLabel1;
    private TextView leftLabel2;
    private TextView leftLabel3;
    private TextView label60Hz;
    private TextView label230Hz;
    private TextView label910Hz;
    private TextView label3kHz;
    private TextView label14kHz;
    /**
     * Shows the current preset's name and is also the anchor and width source for the preset
     * popup.
     */
    TextView presetName;
    /**
     * Bars for bands 0 to 4 in order; updateDisplay reads each bar's progress as band level minus
     * the engine's lowest level.
     */
    EqualizerVerticalBar band0Bar;
    EqualizerVerticalBar band1Bar;
    EqualizerVerticalBar band2Bar;
    EqualizerVerticalBar band3Bar;
    EqualizerVerticalBar band4Bar;
    private TextView band0Label;
    private TextView band1Label;
    private TextView band2Label;
    private TextView band3Label;
    private TextView band4Label;
    CheckBox powerBox;
    /**
     * Mirrors the power checkbox; when false, updateDisplay sends zero gains while the bars keep
     * their positions.
     */
    boolean enabled;
    /**
     * Set to true when a slider drag finishes and back to false when loadPresetNames rebuilds the
     * popup.
     */
    boolean customPending;
    /**
     * 0 to 8 built-in presets, 9 bands set by hand, 10 to 14 saved slots 1 to 5; onDestroyView
     * writes it to preferences.
     */
    int currentMode;
    /**
     * Popup entries, with the built-in names first, then the names of the filled saved slots.
     */
    private List<String> presetNames = new ArrayList<>();
    MainActivity activity;
    /**
     * Not assigned anywhere in this class, yet every method that reads band ranges or sends gains
     * dereferences it, so it must be set before they run.
     */
    EqualizerControl engine;
    SpinnerPopup presetPopup;
    private EqualizerStorage storage;
    /**
     * The object handed to bindService in onCreateView; onDestroyView must unbind this same
     * instance.
     */
    private BoostServiceConnection serviceConnection;
    /**
     * Built at field initialisation around this fragment, so the listeners exist before
     * onCreateView attaches them.
     */
    private View.OnClickListener spinnerListener = new SpinnerClickListener(this);
    private View.OnClickListener saveListener = new SaveClickListener(this);
    private View.OnClickListener editListener = new EditClickListener(this);
    private View.OnClickListener powerListener = new PowerClickListener(this);
    /**
     * A second, public connection object; onCreateView binds with serviceConnection, not with this
     * one.
     */
    public BoostServiceConnection connection = new DefaultServiceConnection(this, this);
    /**
     * One listener instance that initSliders gives to all five bars.
     */
    private LoadingCallback sliderListener = new SliderChangeListener(this);

    /**
     * Turns each bar's progress back into a band level, writes the signed labels, then sends the
     * levels to the engine, or all zeros when the equalizer is off.
     */
    final void updateDisplay() {
        String value = "";
        // bar progress is offset from the lowest band level
        int base = this.engine.getBandLevelRange(0);
        // Example: with a lowest level of -1500, progress 1800 gives 300 and the label "+300",
        // while progress 1500 gives 0, shown without a sign.
        int band0Level = this.band0Bar.getProgress() + base;
        int band1Level = this.band1Bar.getProgress() + base;
        int band2Level = this.band2Bar.getProgress() + base;
        int band3Level = this.band3Bar.getProgress() + base;
        int band4Level = this.band4Bar.getProgress() + base;
        this.band0Label.setText(band0Level > 0 ? value + "+" + String.valueOf(band0Level) : String.valueOf(band0Level));
        this.band1Label.setText(band1Level > 0 ? value + "+" + String.valueOf(band1Level) : String.valueOf(band1Level));
        this.band2Label.setText(band2Level > 0 ? value + "+" + String.valueOf(band2Level) : String.valueOf(band2Level));
        this.band3Label.setText(band3Level > 0 ? value + "+" + String.valueOf(band3Level) : String.valueOf(band3Level));
        this.band4Label.setText(band4Level > 0 ? value + "+" + String.valueOf(band4Level) : String.valueOf(band4Level));
        // When disabled, the labels above still show the bar levels; only the engine gets zeros.
        if (this.enabled) {
            this.engine.setBandGains(band0Level, band1Level, band2Level, band3Level, band4Level);
        } else {
            this.engine.setBandGains(0, 0, 0, 0, 0);
        }
    }

    /**
     * Sets the bars from a saved slot's five band strings. Each value is offset by
     * getBandLevelRange(1), and updateDisplay reads it back with getBandLevelRange(0), so a value
     * survives the round trip only when those two are negatives of each other: with -1500 and
     * 1500, a value of 300 becomes progress 1800 and reads back as 300. A non-numeric string
     * throws NumberFormatException after currentMode has already changed.
     */
    private void applyPresetBands(int mode, String band0, String band1, String band2, String band3, String band4) {
        int base = this.engine.getBandLevelRange(1);
        this.currentMode = mode;
        this.band0Bar.setProgress(Integer.parseInt(band0) + base);
        this.band1Bar.setProgress(Integer.parseInt(band1) + base);
        this.band2Bar.setProgress(Integer.parseInt(band2) + base);
        this.band3Bar.setProgress(Integer.parseInt(band3) + base);
        this.band4Bar.setProgress(Integer.parseInt(band4) + base);
        updateDisplay();
    }

    /**
     * Gives each bar max - min steps, such as 3000 for -1500..1500, sets its starting progress
     * from the engine's current band level, and attaches the shared slider listener.
     */
    public static void initSliders(EqualizerFragment fragment) {
        int min = fragment.engine.getBandLevelRange(0);
        int max = fragment.engine.getBandLevelRange(1);
        fragment.band0Bar.setMax(max - min);
        fragment.band0Bar.setProgress(fragment.engine.getBandLevel(0));
        // The listener is attached after setProgress, so each bar's first progress is set while it
        // has no listener to report to.
        fragment.band0Bar.setOnVerticalBarChangeListener(fragment.sliderListener);
        fragment.band1Bar.setMax(max - min);
        fragment.band1Bar.setProgress(fragment.engine.getBandLevel(1));
        fragment.band1Bar.setOnVerticalBarChangeListener(fragment.sliderListener);
        fragment.band3Bar.setMax(max - min);
        fragment.band3Bar.setProgress(fragment.engine.getBandLevel(3));
        fragment.band3Bar.setOnVerticalBarChangeListener(fragment.sliderListener);
        fragment.band2Bar.setMax(max - min);
        fragment.band2Bar.setProgress(fragment.engine.getBandLevel(2));
        fragment.band2Bar.setOnVerticalBarChangeListener(fragment.sliderListener);
        fragment.band4Bar.setMax(max - min);
        fragment.band4Bar.setProgress(fragment.engine.getBandLevel(4));
        fragment.band4Bar.setOnVerticalBarChangeListener(fragment.sliderListener);
    }

    /**
     * Rebuilds the popup list from the built-in names plus the name part of each non-empty saved
     * slot, then replaces presetPopup with a new popup over that list, passing 0 to setItems.
     */
    public static void loadPresetNames(EqualizerFragment fragment) {
        fragment.presetNames = new ArrayList<>();
        // The new EqualizerPresets object is not kept; only the static names array is read next.
        new EqualizerPresets(fragment.activity);
        Collections.addAll(fragment.presetNames, EqualizerPresets.names);
        String custom1 = EqualizerStorage.getEqMode0();
        // An empty slot adds nothing, so each later slot's name moves up one position; with slot 1
        // empty, slot 2's name comes straight after the built-in names.
        if (!custom1.equals("")) {
            // Only the text before the first comma, the preset name, is listed; a slot string with
            // no comma is listed whole.
            fragment.presetNames.add(custom1.split(",")[0]);
        }
        String custom2 = EqualizerStorage.getEqMode1();
        if (!custom2.equals("")) {
            fragment.presetNames.add(custom2.split(",")[0]);
        }
        String custom3 = EqualizerStorage.getEqMode2();
        if (!custom3.equals("")) {
            fragment.presetNames.add(custom3.split(",")[0]);
        }
        String custom4 = EqualizerStorage.getEqMode3();
        if (!custom4.equals("")) {
            fragment.presetNames.add(custom4.split(",")[0]);
        }
        String custom5 = EqualizerStorage.getEqMode4();
        if (!custom5.equals("")) {
            fragment.presetNames.add(custom5.split(",")[0]);
        }
        fragment.presetPopup = new SpinnerPopup(fragment.activity, fragment);
        fragment.presetPopup.setItems(fragment.presetNames, 0);
        fragment.customPending = false;
    }

    /**
     * Reads the saved mode, which is 8 when the key is missing, and puts the bars and the name
     * label into that mode's state.
     */
    public static void restoreMode(EqualizerFragment fragment) {
        fragment.currentMode = EqualizerStorage.preferences.getInt("KEY_EQ_CURRENT_MODE", 8);
        // mode 9: bands adjusted by hand, stored one value per band
        if (fragment.currentMode == 9) {
            // Offset by the highest level, as in applyPresetBands, so with -1500..1500 a stored 0
            // becomes progress 1500. Unlike the other branches this one only moves the bars; the
            // labels and engine change at the next updateDisplay, for example the one in
            // restoreEnabled.
            int centerOffset = fragment.engine.getBandLevelRange(1);
            int band0 = EqualizerStorage.getCustomEqMode0();
            int band1 = EqualizerStorage.getCustomEqMode1();
            int band2 = EqualizerStorage.getCustomEqMode2();
            int band3 = EqualizerStorage.getCustomEqMode3();
            int band4 = EqualizerStorage.getCustomEqMode4();
            fragment.band0Bar.setProgress(centerOffset + band0);
            fragment.band1Bar.setProgress(centerOffset + band1);
            fragment.band2Bar.setProgress(centerOffset + band2);
            fragment.band3Bar.setProgress(centerOffset + band3);
            fragment.band4Bar.setProgress(centerOffset + band4);
            fragment.presetName.setText(EqualizerPresets.names[fragment.currentMode]);
        } else if (fragment.currentMode > 9) {
            // saved presets are stored as "name,band0,band1,band2,band3,band4"
            switch (fragment.currentMode - 9) {
                case 1:
                    String value = EqualizerStorage.getEqMode0();
                    String[] customValues = value.split(",");
                    fragment.applyPresetBands(fragment.currentMode, customValues[1], customValues[2], customValues[3], customValues[4], customValues[5]);
                    // The label takes the slot's own saved name rather than an entry of
                    // EqualizerPresets.names.
                    fragment.presetName.setText(customValues[0]);
                    return;
                case 2:
                    String value2 = EqualizerStorage.getEqMode1();
                    String[] customValues2 = value2.split(",");
                    fragment.applyPresetBands(fragment.currentMode, customValues2[1], customValues2[2], customValues2[3], customValues2[4], customValues2[5]);
                    fragment.presetName.setText(customValues2[0]);
                    return;
                case 3:
                    String value3 = EqualizerStorage.getEqMode2();
                    String[] customValues3 = value3.split(",");
                    fragment.applyPresetBands(fragment.currentMode, customValues3[1], customValues3[2], customValues3[3], customValues3[4], customValues3[5]);
                    fragment.presetName.setText(customValues3[0]);
                    return;
                case 4:
                    String value4 = EqualizerStorage.getEqMode3();
                    String[] customValues4 = value4.split(",");
                    fragment.applyPresetBands(fragment.currentMode, customValues4[1], customValues4[2], customValues4[3], customValues4[4], customValues4[5]);
                    fragment.presetName.setText(customValues4[0]);
                    return;
                case 5:
                    String value5 = EqualizerStorage.getEqMode4();
                    String[] customValues5 = value5.split(",");
                    fragment.applyPresetBands(fragment.currentMode, customValues5[1], customValues5[2], customValues5[3], customValues5[4], customValues5[5]);
                    fragment.presetName.setText(customValues5[0]);
                    return;
                default:
                    return;
            }
        } else {
            // Modes below 9 load built-in levels through selectPreset, which already sets the
            // label; the next line sets it again to the same entry.
            fragment.selectPreset(fragment.currentMode);
            fragment.presetName.setText(EqualizerPresets.names[fragment.currentMode]);
        }
    }

    /**
     * Restores the on/off flag, default on, into the field, the checkbox and the engine, then
     * calls updateDisplay so the engine gets either the bar levels or zeros.
     */
    public static void restoreEnabled(EqualizerFragment fragment) {
        fragment.enabled = EqualizerStorage.preferences.getBoolean("KEY_EQ_ON_OFF", true);
        // setChecked does not fire the click listener, so PowerClickListener does not run here and
        // does not write the preference back.
        fragment.powerBox.setChecked(fragment.enabled);
        fragment.engine.setEqualizerEnabled(fragment.enabled);
        fragment.updateDisplay();
    }

    /**
     * Moves the bars to a built-in preset's levels by index, sets the name label, then refreshes
     * the labels and engine. Index 9 leaves the bars where they are and only relabels, which is
     * how a finished slider drag becomes manual mode. Any other index outside 0 to 9 changes only
     * currentMode before the refresh.
     */
    public void selectPreset(int presetIndex) {
        // Same offset as applyPresetBands: a preset level of -300 with a highest level of 1500
        // becomes progress 1200.
        int base = this.engine.getBandLevelRange(1);
        this.currentMode = presetIndex;
        switch (presetIndex) {
            case 0:
                this.band0Bar.setProgress(EqualizerPresets.preset0Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset0Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset0Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset0Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset0Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[0]);
                break;
            case 1:
                this.band0Bar.setProgress(EqualizerPresets.preset1Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset1Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset1Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset1Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset1Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[1]);
                break;
            case 2:
                this.band0Bar.setProgress(EqualizerPresets.preset2Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset2Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset2Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset2Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset2Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[2]);
                break;
            case 3:
                this.band0Bar.setProgress(EqualizerPresets.preset3Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset3Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset3Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset3Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset3Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[3]);
                break;
            case 4:
                this.band0Bar.setProgress(EqualizerPresets.preset4Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset4Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset4Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset4Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset4Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[4]);
                break;
            case 5:
                this.band0Bar.setProgress(EqualizerPresets.preset5Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset5Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset5Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset5Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset5Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[5]);
                break;
            case 6:
                this.band0Bar.setProgress(EqualizerPresets.preset6Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset6Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset6Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset6Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset6Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[6]);
                break;
            case 7:
                this.band0Bar.setProgress(EqualizerPresets.preset7Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset7Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset7Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset7Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset7Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[7]);
                break;
            case 8:
                this.band0Bar.setProgress(EqualizerPresets.preset8Levels[0] + base);
                this.band1Bar.setProgress(EqualizerPresets.preset8Levels[1] + base);
                this.band2Bar.setProgress(EqualizerPresets.preset8Levels[2] + base);
                this.band3Bar.setProgress(EqualizerPresets.preset8Levels[3] + base);
                this.band4Bar.setProgress(EqualizerPresets.preset8Levels[4] + base);
                this.presetName.setText(EqualizerPresets.names[8]);
                break;
            case 9:
                this.presetName.setText(EqualizerPresets.names[9]);
                break;
        }
        // onSizeChanged is called directly with each bar's current size and zero old sizes, for
        // every index including 9, so each bar's size handling runs again after its progress
        // changed.
        this.band0Bar.onSizeChanged(this.band0Bar.getWidth(), this.band0Bar.getHeight(), 0, 0);
        this.band1Bar.onSizeChanged(this.band1Bar.getWidth(), this.band1Bar.getHeight(), 0, 0);
        this.band2Bar.onSizeChanged(this.band2Bar.getWidth(), this.band2Bar.getHeight(), 0, 0);
        this.band3Bar.onSizeChanged(this.band3Bar.getWidth(), this.band3Bar.getHeight(), 0, 0);
        this.band4Bar.onSizeChanged(this.band4Bar.getWidth(), this.band4Bar.getHeight(), 0, 0);
        updateDisplay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (MainActivity) getActivity();
        // A new connection for each view. BIND_AUTO_CREATE creates the service for as long as the
        // binding exists, and onDestroyView unbinds this same object.
        this.serviceConnection = new BoostServiceConnection(this, this);
        this.activity.bindService(this.activity.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        // Kept in a private field; the rest of this class reaches EqualizerStorage only through
        // its static members.
        this.storage = new EqualizerStorage(this.activity);
        this.spinnerIcon = (ImageView) view.findViewById(R.id.ivSpinner);
        this.spinnerIcon.setOnClickListener(this.spinnerListener);
        this.presetName = (TextView) view.findViewById(R.id.tvSpinner);
        // Every text view found below gets the same normal typeface from AssetUtils.
        this.presetName.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.saveButton = (ImageButton) view.findViewById(R.id.btnSave);
        this.saveButton.setOnClickListener(this.saveListener);
        this.editButton = (ImageButton) view.findViewById(R.id.btnEdit);
        this.editButton.setOnClickListener(this.editListener);
        this.powerBox = (CheckBox) view.findViewById(R.id.cbPower);
        this.powerBox.setOnClickListener(this.powerListener);
        this.leftLabel1 = (TextView) view.findViewById(R.id.tvLeft1);
        this.leftLabel1.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.leftLabel2 = (TextView) view.findViewById(R.id.tvLeft2);
        this.leftLabel2.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.leftLabel3 = (TextView) view.findViewById(R.id.tvLeft3);
        this.leftLabel3.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        // The bars are only looked up here; their ranges, progress and listener come later from
        // initSliders.
        this.band0Bar = (EqualizerVerticalBar) view.findViewById(R.id.vbEq0);
        this.band1Bar = (EqualizerVerticalBar) view.findViewById(R.id.vbEq1);
        this.band2Bar = (EqualizerVerticalBar) view.findViewById(R.id.vbEq2);
        this.band3Bar = (EqualizerVerticalBar) view.findViewById(R.id.vbEq3);
        this.band4Bar = (EqualizerVerticalBar) view.findViewById(R.id.vbEq4);
        this.band0Label = (TextView) view.findViewById(R.id.tvEq0);
        this.band0Label.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.band1Label = (TextView) view.findViewById(R.id.tvEq1);
        this.band1Label.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.band2Label = (TextView) view.findViewById(R.id.tvEq2);
        this.band2Label.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.band3Label = (TextView) view.findViewById(R.id.tvEq3);
        this.band3Label.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.band4Label = (TextView) view.findViewById(R.id.tvEq4);
        this.band4Label.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.label60Hz = (TextView) view.findViewById(R.id.tv60Hz);
        this.label60Hz.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.label230Hz = (TextView) view.findViewById(R.id.tv230Hz);
        this.label230Hz.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.label910Hz = (TextView) view.findViewById(R.id.tv910Hz);
        this.label910Hz.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.label3kHz = (TextView) view.findViewById(R.id.tv3kHz);
        this.label3kHz.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        this.label14kHz = (TextView) view.findViewById(R.id.tv14kHz);
        this.label14kHz.setTypeface(AssetUtils.getNormalTypeface(this.activity));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the object bound in onCreateView; unbindService throws IllegalArgumentException
        // for a connection that is not bound.
        this.activity.unbindService(this.serviceConnection);
        int oldMode = this.currentMode;
        // Stores currentMode under the key restoreMode reads, in the app's default shared
        // preferences; apply writes in the background.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).edit();
        editor.putInt("KEY_EQ_CURRENT_MODE", oldMode);
        editor.apply();
    }
}
