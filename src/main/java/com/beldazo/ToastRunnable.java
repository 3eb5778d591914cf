package com.beldazo;

import android.widget.Toast;

/** Shows a toast from the game's native side; runs on the main thread. */
public final class ToastRunnable implements Runnable {
    public final String message;
    public final int duration;

    public ToastRunnable(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(AppGlobals.getBaseContext(), message, duration).show();
    }
}
