/*
 * Stores and reads byte arrays as files in the app's private file area through the given Context.
 * saveFile deletes the file again if writing fails, so a partly written file is not left behind.
 * readFile returns null when the file is absent or cannot be read.
 */
package com.lanrilor.bassbooster.equalizer.ui;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileStorage implements FileStore {
    private Context context = null;

    public FileStorage(Context context) {
        this.context = context;
    }

    @Override
    public final void saveFile(String str, byte[] bArr) {
        // Private mode replaces any existing file; the stream is closed on every path.
        try (FileOutputStream openFileOutput = this.context.openFileOutput(str, Context.MODE_PRIVATE)) {
            openFileOutput.write(bArr);
            openFileOutput.flush();
        } catch (Exception e) {
            try {
                if (fileExists(str)) {
                    this.context.deleteFile(str);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public final byte[] readFile(String str) {
        byte[] bArr = null;
        if (fileExists(str)) {
            try {
                FileInputStream openFileInput = this.context.openFileInput(str);
                // The buffer is sized from available() and filled by one read call.
                bArr = new byte[openFileInput.available()];
                openFileInput.read(bArr);
                openFileInput.close();
            } catch (Exception e) {
                e.printStackTrace();
                bArr = null;
            }
        }
        return bArr;
    }

    @Override
    public final boolean fileExists(String str) {
        // getFileStreamPath resolves the name inside the app's files directory.
        return this.context.getFileStreamPath(str).exists();
    }
}
