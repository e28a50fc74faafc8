/*
 * Song picker dialog shown over MainActivity that lists MusicLoader's songs in a RecyclerView with
 * a search view. onCreate sizes the window to the display width and routes the background, back,
 * search and close clicks to this class. It also creates the search view inside the ad container
 * and hooks its listeners: typed text filters the SongAdapter, and cancelling search brings the
 * search icon back. After the adapter is set, a posted ListScrollRunnable scrolls to the
 * application's current index. dismiss also hides the activity's dark background overlay.
 */
package com.lanrilor.bassbooster.equalizer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrilor.bassbooster.equalizer.R;
import com.lanrilor.bassbooster.equalizer.model.Song;
import com.lanrilor.bassbooster.equalizer.music.MusicLoader;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;
import com.lanrilor.bassbooster.equalizer.screens.songlist.SongAdapter;
import com.lanrilor.bassbooster.equalizer.screens.views.SearchingView;
import com.lanrilor.bassbooster.equalizer.ui.AssetUtils;

import java.util.ArrayList;

public class MusicListDialog extends Dialog implements View.OnClickListener {

    private ImageView dismissButton, backButton;
    ImageView searchButton;
    private LinearLayout layoutBg;
    RecyclerView musicList;
    private Context context;
    private TextView titleText;
    /**
     * Callers pass a MainActivity; onCreate and dismiss both use this field.
     */
    MainActivity mainActivity;
    SongAdapter adapter;
    /**
     * Set to true by ListScrollRunnable once the initial scroll has run.
     */
    boolean scrolled = false;
    /**
     * Replaced in onCreate by the list MusicLoader returns, and that list is handed to the
     * adapter.
     */
    private ArrayList<Song> songs = new ArrayList<Song>();
    private RelativeLayout adContainer;
    private TextView emptyText;
    private SearchingView searchView;

    public MusicListDialog(Context context) {
        super(context, R.style.theme_dialog_music_list);
        this.context = context;
        if (context instanceof Activity) {
            mainActivity = (MainActivity) this.context;
        }


    }

    @Override
    public void dismiss() {
        // The window closes first and the overlay is hidden afterwards; back presses reach here
        // too, because the dialog is cancelable.
        super.dismiss();
        mainActivity.setDarkBgVisible(false);
    }

    @Override
    public void onClick(View view) {

        // Background tap, back arrow and close icon all dismiss. The search icon opens the search
        // view and hides itself until CancelSearchListener restores it.
        switch (view.getId()) {
            case R.id.iv_back_dialog_list_music:
            case R.id.layoutDialogBg:
            case R.id.iv_dismiss_dialog_music:
                dismiss();
                break;
            case R.id.iv_search_dialog_list_music:
                searchView.showSearch();
                searchButton.setVisibility(View.GONE);

        }

    }

    /**
     * Ap dung cac anh xa
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.anim_dialog);

        setContentView(R.layout.dialog_music_list);

        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = display.getWidth();
        getWindow().setAttributes(wmlp);

        // Allows back to close the dialog, which also runs the overridden dismiss.
        setCancelable(true);
        layoutBg = (LinearLayout) findViewById(R.id.layoutDialogBg);
        adContainer = (RelativeLayout) findViewById(R.id.ln_ad_container);
        musicList = (RecyclerView) findViewById(R.id.rvMusicList);
        emptyText = (TextView) findViewById(R.id.tv_no_song_listmusic_dialog);
        backButton = (ImageView) findViewById(R.id.iv_back_dialog_list_music);
        searchButton = (ImageView) findViewById(R.id.iv_search_dialog_list_music);
        dismissButton = (ImageView) findViewById(R.id.iv_dismiss_dialog_music);
        titleText = (TextView) findViewById(R.id.tv_list_music_dialog);
        titleText.setTypeface(AssetUtils.getBoldTypeface(context));

        layoutBg.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);

        // The search view is built inside the ad container layout rather than as a separate
        // window.
        searchView = SearchingView.create(context, adContainer);
        searchView.setOnTextChangeListener(new SearchTextListener(this));
        searchView.setOnClickCancelInViewSearch(new CancelSearchListener(this));

        searchView.setOpenCloseSearchView(new OpenCloseSearchListener(this));

        // The query runs synchronously on the UI thread during onCreate. The empty-state text is
        // shown only when no song with an existing file was found.
        songs = MusicLoader.loadSongs(getContext());
        if (songs.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SongAdapter(songs, context);
        musicList.setLayoutManager(manager);
        musicList.setAdapter(adapter);
        // The adapter was just created with the list, so this only forces a first full bind.
        adapter.notifyDataSetChanged();

        // Posted so that the scroll runs after the current layout pass has given the RecyclerView
        // its rows.
        musicList.post(new ListScrollRunnable(this));
    }

}
