/*
 * Suspend function that calls the producer's produce method and returns its result. create builds
 * a new frame for the given continuation and runs it at once with the unit value.
 */
package com.beldazo;

public final class ScopedSuspendFunction extends SuspendFrame implements ItemCallback {
    public final Producer source;

    public ScopedSuspendFunction(Producer producer,
                                 Resumable continuation) {
        super(1, continuation);
        this.source = producer;
    }

    @Override
    public final Object create(Object obj) {
        Resumable continuation = (Resumable) obj;
        return new ScopedSuspendFunction(this.source, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs first, so produce is called only if throwOnFailure returns normally.
        ArrayBase.throwOnFailure(obj);
        return this.source.produce();
    }
}
