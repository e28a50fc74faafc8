package com.lanrilor.bassbooster.equalizer.control;

public interface EqualizerControl {
    int getBandCount();
    int getAudioSessionId();
    int getPresetLevel(int preset);
    int getBandLevel(int band);

    void disable();
    void enable();
    void init();
    void pause();
    void reloadPlaylist();
    void release();

    int readBuffer(byte[] buffer);
    int getWaveForm(byte[] buffer);

    void setBandLevel(int level);
    void setBandLevels(int band1, int band2, int band3, int band4, int band5);
    void setBandGains(int band1, int band2, int band3, int band4, int band5);
    void setPresetBand(int band);
    void setEnabled(boolean enabled);
    void setVirtualizer(boolean enabled);

    void setPreset(int preset);

    void setLoudness(boolean enabled);
    void setReverb(boolean enabled);
    void setBypass(boolean enabled);
    boolean isEnabled();
    void setBassLevel(int level);
}
