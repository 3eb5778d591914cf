/*
 * Records once, at construction, the gap between two back-to-back elapsedRealtime() readings. That
 * clock has millisecond resolution and never goes backward, so the value is 0 or more and often 0.
 */
package com.beldazo;

import android.os.SystemClock;

public final class LatencyProbe {
    // Time taken by a single SystemClock.elapsedRealtime() call.
    public final long clockOverhead;

    public LatencyProbe() {
        long measureStart = SystemClock.elapsedRealtime();
        clockOverhead = SystemClock.elapsedRealtime() - measureStart;
        SystemClock.elapsedRealtime();
    }
}
