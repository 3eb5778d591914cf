package com.beldazo;

/** An element of a SuspendChain, as its key finds it. */
public interface SuspendResult {
}
