package com.lanrilor.bassbooster.equalizer.ui;

/**
 * One song of the device's library as PlayerMusicApplication.loadMusicList reads it.
 */
public class MusicItem {
    public long id;
    public String title;
    public long duration;
    public String artist;
    public String album;
    /**
     * albumId is the value MediaUtils.getAlbumArtUri takes.
     */
    public long albumId;
    public String displayName;
    public String path;
}
