package com.beldazo;

/** What MarginLayout sets on its barrier: whether gone widgets count, and its margin in pixels. */
public class BarrierConfig {
    public boolean allowsGoneWidget;
    public int margin;
}
