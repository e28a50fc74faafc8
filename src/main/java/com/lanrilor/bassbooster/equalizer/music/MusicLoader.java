/*
 * Builds the song list for the music list dialog from the MediaStore external audio table.
 * loadSongs asks for rows flagged as music, sorted by title, copies each row into a Song and keeps
 * only songs whose file path exists on disk. It also sums every row's duration, kept or not, into
 * the static totalDuration, which is reset at the start of each call.
 */
package com.lanrilor.bassbooster.equalizer.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lanrilor.bassbooster.equalizer.model.Song;

import java.io.File;
import java.util.ArrayList;

public class MusicLoader  {
	
	/**
	 * Static, so the total is shared by all callers; totalDuration ends each call as the sum over
	 * every row that was read.
	 */
	private static long lastDuration,totalDuration;
	
 	public static ArrayList<Song> loadSongs(Context context){
 		totalDuration = 0;
 		ArrayList<Song> songs = new ArrayList<Song>();
 		String[] proj = {
 				"",
 				MediaStore.Audio.Media.ARTIST,
 				MediaStore.Audio.Media.TITLE,
 				MediaStore.Audio.Media.DATA,
 				MediaStore.Audio.Media.DISPLAY_NAME,
 				MediaStore.Audio.Media.DURATION,
 				MediaStore.Audio.Media.ALBUM,
 				MediaStore.Audio.Media.ALBUM_ID
 				
 		};
 		Cursor musicCursor = context.getContentResolver().query(
 				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
 				proj,
 				MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
 				MediaStore.Audio.Media.TITLE + " ASC");
 		if (musicCursor != null) {
 			try {
 				// moveToFirst returns false on an empty cursor, so the loop never runs and an
 				// empty list is returned.
 				if (musicCursor.moveToFirst()) {
 					do {
 						Song song = new Song();
 						long songID = musicCursor
 								.getLong(musicCursor
 										.getColumnIndexOrThrow(""));
 						// getColumnIndexOrThrow throws IllegalArgumentException when a column is
 						// missing from the result. Only NullPointerException is caught below, so
 						// that exception reaches the caller after finally closes the cursor.
 						String songArtist = musicCursor
 								.getString(musicCursor
 										.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
 						
 						
 						long duration = musicCursor
 								.getLong(musicCursor
 										.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
 						
 						String strName = musicCursor
 								.getString(musicCursor
 										.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
 						
 						String filePath = musicCursor
 								.getString(musicCursor
 										.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
 						
 						String songName = musicCursor
 								.getString(musicCursor
 										.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
 						
 						String strAlbum = musicCursor
 								.getString(musicCursor
 										.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
 						
 						long albumId = musicCursor
 								.getLong(musicCursor
 										.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
 							
 						// Added before the path checks, so skipped rows still count: files of
 						// 200000 ms and 180000 ms, with the second missing, give totalDuration
 						// 380000 and one song.
 						totalDuration += duration;
 						
 						song.setDuration(duration);
 						song.setDisplayName(strName);
 						song.setArtist(songArtist);
 						song.setPath(filePath);
 						song.setTitle(songName);
 						song.setTrackId(songID);
 						song.setAlbum(strAlbum);
 						song.setAlbumId(albumId);
 						
 						
 						// In a do-while, continue jumps to the condition, so moveToNext still
 						// advances to the next row.
 						if (filePath == null) continue; // no file to play, like a missing one
 						File file = new File(filePath);
 						// Rows whose file does not exist on disk at query time are left out of the
 						// result.
 						if (file.exists()) {
 							songs.add(song);
 						}
 					} while (musicCursor.moveToNext());
 				}
 			} catch (NullPointerException exception) {
 				// The exception is logged, and the songs gathered before it are still returned.
 				exception.printStackTrace();
 			} finally {
 				// Runs on every path, including exceptions, so the cursor is always released.
 				musicCursor.close();
 			}
 		}
 		
 		return songs;
 	}
 	
}
