/*
 * Orders songs by title and falls back to artist when titles are equal, so two songs titled
 * "Intro" are ordered by their artists.
 */
package com.lanrilor.bassbooster.equalizer.model;

import java.util.Comparator;

final class TrackNameComparator implements Comparator {
    public int compareTracks(Song track1, Song track2) {
        String track1Compare;
        String track2Compare;
        // String.compareTo is case-sensitive, so "Zebra" sorts before "apple".
        if (track1.getTitle().compareTo(track2.getTitle()) == 0) {
            track1Compare = track1.getArtist();
            track2Compare = track2.getArtist();
        } else {
            track1Compare = track1.getTitle();
            track2Compare = track2.getTitle();
        }
        return track1Compare.compareTo(track2Compare);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTracks((Song) first, (Song) second);
    }
}
