/*
 * Interface for chain elements that can be combined, created or intercepted by ContextKey, and
 * invoked.
 */
package com.beldazo;

public interface SuspendChain {

    SuspendChain createWith(ContextKey key);

    SuspendChain combine(SuspendChain next);

    Object invoke(Object args, BinaryFunction completion);

    SuspendResult interceptContext(ContextKey key);
}
