/*
 * A Flow that hands its upstream collection to a vl wrapper holding this flow, a fresh lastValue
 * reference and the downstream collector. Each collect() call creates its own lastValue, set to
 * ej.E, so separate collectors share no state through it.
 */
package com.beldazo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {
    public final Flow upstream;
    public final Function1 transform;
    public final Function2 context;

    public TransformingFlow(Flow source, ir0 f) {
        // context is fixed to zk0.o for every instance; only upstream and transform come from the
        // caller.
        Function2 context2 = zk0.o;
        this.upstream = source;
        this.transform = f;
        this.context = context2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Ref.ObjectRef lastValue = new Ref.ObjectRef();
        lastValue.element = ej.E;
        vl wrapper = new vl(this, lastValue, collector);
        Object collect = this.upstream.collect(wrapper, continuation);
        // A completed collection is reported as Unit.INSTANCE. Only the suspension marker is passed back
        // unchanged.
        if (collect != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
        }
        return collect;
    }
}
