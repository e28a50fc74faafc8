package com.lanrilor.bassbooster.equalizer.dialogs;

class LoadingDismissRunnable implements Runnable {
    final LoadingAnimationListener listener;

    LoadingDismissRunnable(LoadingAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.dialog.dismissImmediately();
    }
}
