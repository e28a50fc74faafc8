/*
 * Shows each string of its list as one row of the equalizer spinner item layout, and reuses
 * recycled rows through a holder kept in the row's tag.
 */
package com.lanrilor.bassbooster.equalizer.screens.songlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrilor.bassbooster.equalizer.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter<T> extends BaseAdapter {
    /**
     * Callers fill this list directly; after a change they must call notifyDataSetChanged for the
     * widget to redraw.
     */
    public List<String> items = new ArrayList<>();
    private Context context;

    public StringListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        // A row is inflated only when no recycled view is passed in; otherwise the holder cached
        // in the tag saves a findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_equalizer_spinner, parent, false);
            holder = new TitleHolder();
            holder.titleView = convertView.findViewById(R.id.tvSpinnerItem);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position));
        return convertView;
    }
}
