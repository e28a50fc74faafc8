/*
 * Shows a full-width popup list inflated from the equalizer_spinner layout, with a transparent
 * background. Rows come from a StringListAdapter whose items setItems replaces. Tapping a row
 * closes the popup and passes the row position to EqualizerFragment.selectPreset as the preset
 * index.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.screens.equalizer.EqualizerFragment;
import com.lanrilor.bassbooster.equalizer.screens.songlist.StringListAdapter;

import java.util.List;

public class SpinnerPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private StringListAdapter adapter;
    private ListView listView;
    private EqualizerFragment listener;

    public SpinnerPopup(Context context, EqualizerFragment equalizerFragment) {
        super(context);
        this.context = context;
        this.listener = equalizerFragment;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.equalizer_spinner, null);
        setContentView(inflate);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the list.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        // Colour 0 is fully transparent, so only the inflated layout shows.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        setBackgroundDrawable(colorDrawable);
        this.listView = (ListView) inflate.findViewById(R.id.lvSpinner);
        this.adapter = new StringListAdapter<>(this.context);
        this.listView.setSelector(R.drawable.equalizer_spinner_selector);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    public final void setItems(List<String> list, int i) {
        // A null list or an index of -1 leaves the current items; the index is not used otherwise.
        if (list == null || i == -1) {
            return;
        }
        this.adapter.items = list;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The popup closes before the fragment acts on the chosen position.
        dismiss();
        this.listener.selectPreset(i);
    }
}
