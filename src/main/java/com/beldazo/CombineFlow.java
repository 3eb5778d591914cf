/*
 * A flow that, when collected, combines two upstream flows through a transform and emits into the
 * given sink.
 */
package com.beldazo;

public final class CombineFlow
    implements DataFlow
{

    public final DataFlow first;
    public final DataFlow second;
    public final Dispatcher transform;

    @Override
    public final Object collect(ValueSink sink, Resumable continuation)
    {
        DataFlow aflow[] = {first, second};
        // The flows are passed in fixed order, first then second, and the transform is wrapped in
        // a Block.
        Object result = ArrayBase.combineInternal(continuation, new Block(transform, null, 3), sink, aflow);
        // The suspension marker is passed back so the caller suspends; any other result means
        // collection finished, and the unit value is returned.
        if (result == SuspendMarker.COROUTINE_SUSPENDED)
        {
            return result;
        } else
        {
            return UnitValue.INSTANCE;
        }
    }

    public CombineFlow(DataFlow flow, DataFlow flow1, Dispatcher dispatcher)
    {
        first = flow;
        second = flow1;
        transform = dispatcher;
    }
}
