/*
 * List of samples with capacity 5, and first and last times that start at 0.
 */
package com.beldazo;

import java.util.ArrayList;

public final class SampleBuffer {
    public final ArrayList samples;
    public final int capacity = 5;
    public long firstTime = 0;
    public long lastTime = 0;

    public SampleBuffer() {
        this.samples = new ArrayList<>();
    }
}
