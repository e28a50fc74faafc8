/*
 * Declares the calls a player and audio-effects backend exposes to the UI: playback control,
 * seeking and play mode, visualizer capture, and settings for the equalizer bands, bass boost,
 * virtualizer and stereo. No implementation appears here, so what each setter accepts is up to the
 * implementor.
 */
package com.lanrilor.bassbooster.equalizer.control;

public interface EqualizerControl {
    int getCurrentPosition();
    int getAudioSessionId();
    int getBandLevel(int band);
    int getBandLevelRange(int index);

    void pausePlayback();
    void playCurrent();
    void enableVisualizer();
    void disableVisualizer();
    void reloadPlaylist();
    void skipToNext();

    /**
     * Both capture calls fill a byte buffer supplied by the caller and return an int.
     */
    int getFft(byte[] buffer);
    int getWaveForm(byte[] buffer);

    void setBassBoostStrength(int strength);
    void setBandLevels(int band1, int band2, int band3, int band4, int band5);
    void setBandGains(int band1, int band2, int band3, int band4, int band5);
    void setVirtualizerStrength(int strength);
    void setEqualizerEnabled(boolean enabled);
    void setBassBoostEnabled(boolean enabled);

    void seekToPercent(int percent);

    void setBassOn(boolean on);
    void setVirtualizerEnabled(boolean enabled);
    void setStereoOn(boolean on);
    boolean isPlaying();
    void setPlayMode(int playMode);
}
