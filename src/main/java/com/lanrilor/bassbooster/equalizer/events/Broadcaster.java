/*
 * Keeps one process-wide list of ItemCallback listeners and calls each, in the order added, with a
 * position on every notify.
 */
package com.lanrilor.bassbooster.equalizer.events;

import java.util.ArrayList;

public class Broadcaster {
    private static ArrayList<ItemCallback> listeners;

    static {
        Broadcaster.listeners = new ArrayList<ItemCallback>();
    }

    public static void addListener(ItemCallback update) {
        // contains uses equals, so a listener added twice is kept once.
        if (!Broadcaster.listeners.contains(update)) {
            Broadcaster.listeners.add(update);
        }
    }

    public static void notifyListeners(int position) {
        for (final ItemCallback listener : Broadcaster.listeners) {
            listener.onValueChanged(position);
        }
    }

    public static void notifyListenersWithName(int position, String name) {
        for (final ItemCallback listener : Broadcaster.listeners) {
            listener.onValueChanged(position);
        }
    }
}
