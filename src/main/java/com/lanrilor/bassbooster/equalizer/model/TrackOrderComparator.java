/*
 * Orders songs by play count, highest first, and by title when counts tie.
 */
package com.lanrilor.bassbooster.equalizer.model;

import java.util.Comparator;

final class TrackOrderComparator implements Comparator {
    public int compareTracks(Song track1, Song track2) {
        if (track1.getPlayCount().compareTo(track2.getPlayCount()) == 0) {
            return track1.getTitle().compareTo(track2.getTitle());
        }
        // Negating the ascending result reverses it, so a count of 10 comes before 3.
        return -track1.getPlayCount().compareTo(track2.getPlayCount());
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTracks((Song) first, (Song) second);
    }
}
