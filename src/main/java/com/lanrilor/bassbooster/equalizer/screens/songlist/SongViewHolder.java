/*
 * Caches the views of one song row, found by id once when the row is inflated, so binding can set
 * them without searching again; it also keeps its adapter.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.views.AVLoadingIndicatorView;

public class SongViewHolder extends RecyclerView.ViewHolder {
    final SongAdapter adapter;
    TextView titleView;
    TextView artistView;
    ImageView coverView;
    TextView durationView;
    LinearLayout itemLayout;
    /**
     * SongAdapter sets this VISIBLE for the row of the current song and GONE for the others.
     */
    AVLoadingIndicatorView nowPlayingIndicator;
    public SongViewHolder(SongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.txv_item_song__name);
        coverView = itemView.findViewById(R.id.img_item_song__avatar);
        artistView = itemView.findViewById(R.id.txv_item_song__artist);
        nowPlayingIndicator = itemView.findViewById(R.id.avl_item_song_now_song);
        durationView = itemView.findViewById(R.id.txv_time_music);
        itemLayout = itemView.findViewById(R.id.rl_item_song);
    }
}
