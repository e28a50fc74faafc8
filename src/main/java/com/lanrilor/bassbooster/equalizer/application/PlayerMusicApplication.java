/*
 * Application subclass whose public fields hold state that other classes read, such as
 * currentIndex, which the music list dialog reads through MainActivity. loadMusicList queries the
 * MediaStore external audio table and skips tracks of 30 seconds or less. It copies each remaining
 * row into a MusicItem and replaces musicList with the result. attachBaseContext installs MultiDex
 * as soon as the base context is attached.
 */
package com.lanrilor.bassbooster.equalizer.application;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.multidex.MultiDex;

import com.lanrilor.bassbooster.equalizer.ui.MusicItem;
import com.lanrilor.bassbooster.equalizer.ui.MusicQuery;

import java.util.ArrayList;

public class PlayerMusicApplication extends Application

{
    public int audioSessionId;
    public ArrayList<MusicItem> musicList;
    /**
     * Index read by ListScrollRunnable as the row to scroll the music list dialog's RecyclerView
     * to when that dialog opens.
     */
    public int currentIndex;

    public final void loadMusicList() {
        MusicQuery query = new MusicQuery(this);
        String[] columns = new String[]{"",
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA};

        // Stays null when the query returns no cursor or zero rows, so in those cases musicList
        // becomes null rather than an empty list.
        ArrayList<MusicItem> musicList = null;
        Cursor cursor = query.context.getContentResolver()
                .query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        columns, null,
                        null, null);
        if (cursor != null && cursor.getCount() > 0) {
            musicList = new ArrayList<MusicItem>();
            while (cursor.moveToNext()) {
                long duration = cursor.getLong(cursor.getColumnIndex(
                        MediaStore.Audio.Media.DURATION));
                // MediaStore durations are in milliseconds, so tracks of 30 s or less are dropped:
                // a 25000 ms clip is skipped and a 31000 ms track is kept.
                if (duration <= 30000)
                    continue;
                MusicItem musicItem = new MusicItem();
                musicItem.id = cursor
                        .getLong(cursor.getColumnIndex(""));
                musicItem.title = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                musicItem.duration = cursor
                        .getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                musicItem.artist = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                musicItem.album = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                musicItem.albumId = cursor
                        .getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                musicItem.displayName = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                musicItem.path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DATA));
                musicList.add(musicItem);
            }
            // The cursor is closed on both the filled and the empty path, so it never outlives
            // this method.
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        // Assigned even when null, which replaces any list loaded earlier.
        this.musicList = musicList;
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        // Runs after super.attachBaseContext so the base context already exists, and lets classes
        // from secondary dex files load on platforms without native multidex support.
        MultiDex.install(this);
    }

}
