/*
 * Launches MainActivity through Host with three songs and prints the page title, the song-name
 * text, and each song's title, artist and duration. It then renders the whole window's decor view
 * at its laid-out size into a bitmap and saves it as a PNG image.
 */
package com.lanrilor.bassbooster.equalizer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanrilor.bassbooster.equalizer.model.Song;
import com.lanrilor.bassbooster.equalizer.screens.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the app launched under Robolectric as Android launches it (Host does the host's part only). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.songs("Autumn Road", "Blue Harbour", "City Lights");
        MainActivity main = Host.startMain().get();
        System.out.println("Page title: " + main.<android.widget.TextView>findViewById(R.id.tvTabName).getText());
        System.out.println("Song name:  " + main.songNameView.getText());
        for (Song song : main.songList) {
            // Integer division drops the remainder, so a duration of 185999 prints as 185 s.
            System.out.println("Song:       " + song.getTitle() + " - " + song.getArtist() + " (" + song.getDuration() / 1000 + " s)");
        }
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException;
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen:     target/start.png");
    }
}
