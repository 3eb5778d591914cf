package com.beldazo.stubs;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The game's main loop under Robolectric: runs the main thread's queue while waiting. */
public final class GameLoop {

    /** Runs the main looper until the condition holds; false after timeoutMs. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The main thread's clock goes with the wall clock, so delayed work comes due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper for ms of wall time, so background work can post back. */
    public static void run(long ms) {
        waitFor(() -> false, ms);
    }
}
