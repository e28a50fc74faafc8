/*
 * Binds Song objects to RecyclerView rows and supports title search. It holds three lists:
 * allSongs for the whole library, filteredSongs for SongFilter's last result, and displayedSongs
 * for what the rows show. Row positions are mapped to allSongs indexes before they are compared
 * with the stored "POSITION" value. It registers with Broadcaster when built, and onValueChanged
 * stores a new position and redraws. SongClickListener and SongFilter read and write its
 * package-private fields directly.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bumptech.glide.Glide;
import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.events.Broadcaster;
import com.lanrilor.bassbooster.equalizer.events.ItemCallback;
import com.lanrilor.bassbooster.equalizer.model.Song;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;
import com.lanrilor.bassbooster.equalizer.utils.EventLogger;
import com.lanrilor.bassbooster.equalizer.utils.MediaUtils;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> implements Filterable, ItemCallback {

    private static final String TAG = "com.lanrilor.bassbooster.equalizer.screens.a.a";
    Context context;
    private SongFilter songFilter;
    /**
     * allSongs and displayedSongs start as the same list object; filtering replaces only
     * displayedSongs.
     */
    ArrayList<Song> allSongs;
    ArrayList<Song> filteredSongs;
    ArrayList<Song> displayedSongs;
    MainActivity activity;
    /**
     * Holds an index into allSongs, not a row position; both clicks and onValueChanged set it.
     */
    int selectedPosition = 0;

    public SongAdapter(ArrayList<Song> allSongs, Context adapterContext) {
        displayedSongs = allSongs;
        context = adapterContext;
        this.allSongs = allSongs;
        // When the context is not an Activity, activity stays null.
        if (context instanceof Activity)
            activity = (MainActivity) context;
        // Registration means later onValueChanged callbacks reach this adapter.
        Broadcaster.addListener(this);
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
        return new SongViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SongViewHolder holder, int position) {
        try {
            holder.titleView.setText(displayedSongs.get(position).getTitle());
            holder.artistView.setText(displayedSongs.get(position).getArtist());
            holder.titleView.setTypeface(AssetUtils.getNormalTypeface(context));
            holder.artistView.setTypeface(AssetUtils.getNormalTypeface(context));
            holder.durationView.setTypeface(AssetUtils.getNormalTypeface(context));
            final long duration = displayedSongs.get(position).getDuration();
            holder.durationView.setText(AssetUtils.formatTime(duration));
            try {
                // Album art is loaded from the album-art URI, with the default cover as
                // placeholder and on error. sizeMultiplier 0.3 decodes at 30% of the target size.
                // The inner try keeps a Glide failure from skipping the click listener and
                // highlight below.
                Glide.with(context)
                        .load(MediaUtils.getAlbumArtUri(displayedSongs.get(position).getAlbumId()))
                        .placeholder(R.drawable.main_default_cover)
                        .sizeMultiplier(0.3f)
                        .error(R.drawable.main_default_cover)
                        .into(holder.coverView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The listener captures the shown-list row position and the duration at bind time.
            holder.itemLayout.setOnClickListener(new SongClickListener(this, position, duration));
            // Compares the stored allSongs index with the allSongs index of this row's song. For
            // example, if the filter shows only allSongs[7] in row 0 and "POSITION" is 7, row 0
            // gets the indicator.
            if (EventLogger.getInt("POSITION", context) == allSongs.indexOf(displayedSongs.get(position))) {
                holder.nowPlayingIndicator.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor(""));
                holder.artistView.setTextColor(Color.parseColor(""));
                holder.durationView.setTextColor(Color.parseColor(""));
            } else {
                holder.nowPlayingIndicator.setVisibility(View.GONE);
                holder.titleView.setTextColor(Color.parseColor(""));
                holder.artistView.setTextColor(Color.parseColor(""));
                holder.durationView.setTextColor(Color.parseColor(""));
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused after that.
        if (songFilter == null)
            songFilter = new SongFilter(this);
        return songFilter;
    }

    @Override
    public int getItemCount() {
        return displayedSongs.size();
    }

    @Override
    public void onValueChanged(int position) {
        selectedPosition = position;
        EventLogger.putInt("POSITION", position, context);
        notifyDataSetChanged();
    }
}
