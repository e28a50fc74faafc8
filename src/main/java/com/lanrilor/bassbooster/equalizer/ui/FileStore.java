package com.lanrilor.bassbooster.equalizer.ui;

/**
 * Stores byte files by name.
 */
public interface FileStore {

    /**
     * A name is the only key of a file.
     */
    void saveFile(String name, byte[] data);

    byte[] readFile(String name);

    boolean fileExists(String name);
}
