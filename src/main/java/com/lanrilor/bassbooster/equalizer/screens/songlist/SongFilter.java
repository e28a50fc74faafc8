/*
 * Filters songs by a case-insensitive substring match on the title; a null or empty constraint
 * yields the whole list. performFiltering builds the result, and publishResults swaps it into
 * displayedSongs and redraws.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.widget.Filter;

import com.lanrilor.bassbooster.equalizer.model.Song;

import java.util.ArrayList;

class SongFilter extends Filter {
    final SongAdapter adapter;

    SongFilter(SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // filteredSongs is replaced on every call, even when the constraint is empty and allSongs
        // is returned.
        adapter.filteredSongs = new ArrayList<>();
        if (constraint != null && constraint.length() > 0) {
            for (int s = 0; s < adapter.allSongs.size(); s++)
                if (adapter.allSongs.get(s).getTitle().toLowerCase().contains(constraint.toString().toLowerCase()))
                    adapter.filteredSongs.add(adapter.allSongs.get(s));
            results.count = adapter.filteredSongs.size();
            results.values = adapter.filteredSongs;
        } else {
            results.count = adapter.allSongs.size();
            results.values = adapter.allSongs;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering only ever stores an ArrayList of songs in
        // values.
        adapter.displayedSongs = (ArrayList<Song>) results.values;
        adapter.notifyDataSetChanged();
    }
}
