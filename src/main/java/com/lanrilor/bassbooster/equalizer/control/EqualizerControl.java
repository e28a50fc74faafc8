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
    void setBandLevels(int tune1, int treb, int bass, int delay, int reverb);
    void setBandGains(int tune1, int treb, int bass, int delay, int reverb);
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
