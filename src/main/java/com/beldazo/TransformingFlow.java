package com.beldazo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements nq {
    public final nq upstream;
    public final qu transform;
    public final uu context;

    public TransformingFlow(nq source, ir0 f) {
        uu context2 = zk0.o;
        this.upstream = source;
        this.transform = f;
        this.context = context2;
    }

    @Override
    public final Object e(FlowCollector collector, Continuation continuation) {
        // lastValue starts at ej.E and is shared with the wrapper across every upstream emission.
        oo0 lastValue = new oo0();
        lastValue.h = ej.E;
        vl wrapper = new vl(this, lastValue, collector);
        Object collect = this.upstream.e(wrapper, continuation);
        // A completed collection is reported as u01.a. Only the suspension marker is passed back
        // unchanged.
        if (collect != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return u01.a;
        }
        return collect;
    }
}
