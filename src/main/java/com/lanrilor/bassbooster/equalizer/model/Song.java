/*
 * Holds one track's metadata in plain fields with getters and setters. It exposes two shared
 * comparators for sorting Song lists: nameComparator sorts by title then artist, and
 * orderComparator sorts by play count, highest first, then title.
 */
package com.lanrilor.bassbooster.equalizer.model;

import java.util.Comparator;

public class Song {
    /**
     * Both are created once in the static block and read fields through getters. Sorting with
     * nameComparator needs non-null titles, plus artists where titles tie. orderComparator needs
     * non-null play counts, plus titles where counts tie.
     */
    public static Comparator<Song> nameComparator;
    public static Comparator<Song> orderComparator;
    private String album;
    private String artist;
    private String genre;
    private String title;
    private String path;
    private String displayName;
    /**
     * Boxed Longs stay null until their setter is called.
     */
    private Long albumId;
    private Long duration;
    private Long trackId;
    /**
     * Read by orderComparator to put the most played songs first.
     */
    private Long playCount;

    static {
        Song.nameComparator = new TrackNameComparator();
        Song.orderComparator = new TrackOrderComparator();
    }

    public String getAlbum() {
        return this.album;
    }

    public String getArtist() {
        return this.artist;
    }

    public Long getDuration() {
        return this.duration;
    }

    public String getPath() {
        return this.path;
    }

    public Long getAlbumId() {
        return this.albumId;
    }

    /**
     * The album id, which MediaUtils.getAlbumArtUri turns into the album-art Uri.
     */
    public Long getAlbumArt() {
        return this.albumId;
    }

    public Long getPlayCount() {
        return this.playCount;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAlbum(final String album) {
        this.album = album;
    }

    public void setArtist(final String artist) {
        this.artist = artist;
    }

    public void setDuration(final Long duration) {
        this.duration = duration;
    }

    public void setGenre(final String genre) {
        this.genre = genre;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setAlbumId(final Long albumId) {
        this.albumId = albumId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setPlayCount(final Long playCount) {
        this.playCount = playCount;
    }

    public void setTrackId(final Long trackId) {
        this.trackId = trackId;
    }
}
