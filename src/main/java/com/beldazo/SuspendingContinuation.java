/*
 * Resumes a suspended select on the shared owner: each resumption stores the incoming result,
 * marks label and re-enters owner.select with itself as the continuation.
 */
package com.beldazo;

public final class SuspendingContinuation extends SuspendBlock
{

    public SharedState state;
    public ValueCollector collector;
    public WorkHandle handle;
    public int index;
    public Object result;
    public int label;
    public final SharedState owner;

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // OR-ing sets only bit 31 and keeps the lower bits, so a label of 2 becomes 0x80000002.
        label = label | 0x80000000;
        return owner.select(0, null, this);
    }

    public SuspendingContinuation(SharedState sharedstate, Resumable continuation)
    {
        super(continuation);
        owner = sharedstate;
    }
}
