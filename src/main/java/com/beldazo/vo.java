package com.beldazo;

import java.util.Random;

/** A thread-local value under its short name; kind 0 (PerThreadRandomProvider's) is a Random per thread. */
public final class vo extends ThreadLocal<Object> {
    public final int kind;

    public vo(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
