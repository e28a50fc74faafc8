/*
 * Exposes the player service as an EqualizerControl through a Binder. Each method reads or writes
 * fields on service or delegates track control to outer. The effect setters check for null first,
 * so they do nothing before the equalizer, bass boost or virtualizer exist. The visualizer getters
 * and player accessors have no such check. bandLevels, bassOn and stereoOn are only stored here
 * and never pushed to an effect.
 */
package com.lanrilor.bassbooster.equalizer.service;

import android.os.Binder;

import com.lanrilor.bassbooster.equalizer.control.EqualizerControl;
import com.lanrilor.bassbooster.equalizer.music.MusicLoader;

/**
 * Maps each control call onto the service's player, effects and state.
 */
public class PlayerServiceBinder extends Binder implements EqualizerControl {
    final PlayerMusicService outer;
    final PlayerMusicService service;

    public PlayerServiceBinder(PlayerMusicService outerService, PlayerMusicService targetService) {
        super();
        outer = outerService;
        service = targetService;
    }

    @Override
    public int getWaveForm(byte[] bytes) {
        // Visualizer fills bytes with the waveform and returns a status code; the array length has
        // to match the visualizer's capture size.
        return service.visualizer.getWaveForm(bytes);
    }

    @Override
    public void playCurrent() {
        service.play(outer.playlist.get(outer.app.currentIndex).getPath());
    }

    @Override
    public void setPlayMode(int playMode) {
        // playMode is static, so the mode is shared by every service instance.
        PlayerMusicService.playMode = playMode;
    }

    @Override
    public final void setBandLevels(int band1, int band2, int band3, int band4, int band5) {
        // The array is created once with five slots and then overwritten in place on later calls.
        if (service.bandLevels == null) {
            service.bandLevels = new int[5];
        }
        service.bandLevels[0] = band1;
        service.bandLevels[1] = band2;
        service.bandLevels[2] = band3;
        service.bandLevels[3] = band4;
        service.bandLevels[4] = band5;
    }

    @Override
    public final void setEqualizerEnabled(boolean enabled) {
        if (service.equalizer != null) {
            service.equalizer.setEnabled(enabled);
        }
    }

    @Override
    public final int getFft(byte[] bytes) {
        // Works like getWaveForm, but fills bytes with FFT data instead of waveform samples.
        return service.visualizer.getFft(bytes);
    }

    @Override
    public final void pausePlayback() {
        outer.pausePlayback(service);
    }

    @Override
    public final void setBassOn(boolean on) {
        service.bassOn = on;
    }

    @Override
    public final int getBandLevelRange(int index) {
        // Returns the level range's value at index (0 lowest, 1 highest); an index above 1 is
        // out of bounds. Gives 0 when there is no equalizer.
        return service.equalizer == null ? 0 : service.equalizer.getBandLevelRange()[index];
    }

    @Override
    public final void skipToNext() {
        outer.skipToNext(service);
    }

    @Override
    public final void setBassBoostEnabled(boolean enabled) {
        if (service.bassBoost != null) {
            service.bassBoost.setEnabled(enabled);
        }
    }

    @Override
    public final int getBandLevel(int band) {
        // band is narrowed to short, so a value outside the short range wraps before it reaches
        // the equalizer.
        return service.equalizer == null ? 0 : service.equalizer.getBandLevel((short) band);
    }

    @Override
    public final void setStereoOn(boolean on) {
        service.stereoOn = on;
    }

    @Override
    public final boolean isPlaying() {
        return service.isPlaying;
    }

    @Override
    public final int getCurrentPosition() {
        // mediaPlayer is used without a null check, so it must exist before this call or
        // getAudioSessionId is made.
        return service.mediaPlayer.getCurrentPosition();
    }

    @Override
    public final void setVirtualizerEnabled(boolean enabled) {
        if (service.virtualizer != null) {
            service.virtualizer.setEnabled(enabled);
        }
    }

    @Override
    public final void setBassBoostStrength(int strength) {
        if (service.bassBoost != null) {
            // strength is narrowed to short; BassBoost takes values from 0 to 1000.
            service.bassBoost.setStrength((short) strength);
        }
    }

    @Override
    public final int getAudioSessionId() {
        return service.mediaPlayer.getAudioSessionId();
    }

    @Override
    public final void setVirtualizerStrength(int strength) {
        if (service.virtualizer != null) {
            service.virtualizer.setStrength((short) strength);
        }
    }

    @Override
    public final void enableVisualizer() {
        if (service.visualizer != null) {
            try {
                // The state is checked before setEnabled so an already-enabled visualizer is left
                // alone. An IllegalStateException, such as from a visualizer in a bad state, is
                // printed and swallowed.
                if (!service.visualizer.getEnabled()) {
                    service.visualizer.setEnabled(true);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void disableVisualizer() {
        if (service.visualizer != null) {
            try {
                if (service.visualizer.getEnabled()) {
                    service.visualizer.setEnabled(false);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void reloadPlaylist() {
        // Only service's playlist is replaced. playCurrent and seekToPercent read their paths from
        // outer's playlist.
        service.playlist = MusicLoader.loadSongs(outer.context);
    }

    @Override
    public final void setBandGains(int band1, int band2, int band3, int band4, int band5) {
        try {
            if (service.equalizer != null) {
                // Each band is written only if the device reports at least that many bands. With 3
                // bands, for example, band4 and band5 are ignored. Bands beyond the fifth are left
                // untouched. An UnsupportedOperationException from the equalizer is printed and
                // the rest of the writes are skipped.
                if (service.equalizer.getNumberOfBands() > 0) {
                    service.equalizer.setBandLevel((short) 0, (short) band1);
                }
                if (service.equalizer.getNumberOfBands() >= 2) {
                    service.equalizer.setBandLevel((short) 1, (short) band2);
                }
                if (service.equalizer.getNumberOfBands() >= 3) {
                    service.equalizer.setBandLevel((short) 2, (short) band3);
                }
                if (service.equalizer.getNumberOfBands() >= 4) {
                    service.equalizer.setBandLevel((short) 3, (short) band4);
                }
                if (service.equalizer.getNumberOfBands() >= 5) {
                    service.equalizer.setBandLevel((short) 4, (short) band5);
                }
            }
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }

    // The value is a percentage of the current song's duration.
    @Override
    public final void seekToPercent(int percent) {
        // Multiplying before dividing keeps precision, e.g. a duration of 200000 and percent = 25 give
        // 5000000 / 100 = 50000. Playback then restarts on the active song, presumably from this
        // resume position.
        service.resumePosition = (int) (service.playlist.get(service.app.currentIndex).getDuration() * percent / 100L);
        // The duration comes from service's playlist and index, but the path comes from outer's.
        // Both must hold the same song at the current index for the seek to match the track being
        // played.
        service.play(outer.playlist.get(outer.app.currentIndex).getPath());
    }
}
