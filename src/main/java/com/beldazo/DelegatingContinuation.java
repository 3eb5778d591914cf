/*
 * A continuation that forwards every resumption to a wrapped continuation while reporting its own
 * task context instead of the delegate's.
 */
package com.beldazo;

public final class DelegatingContinuation
    implements Resumable, StackFrame
{

    public final Resumable delegate;
    public final TaskContext context;

    @Override
    public final StackFrame getCallerFrame()
    {
        Resumable continuation = delegate;
        // The delegate is exposed as the caller frame only when it is also a stack frame;
        // otherwise this returns null.
        return continuation instanceof StackFrame ? (StackFrame)continuation : null;
    }

    @Override
    public final TaskContext getContext()
    {
        return context;
    }

    @Override
    public final void resumeWith(Object obj)
    {
        delegate.resumeWith(obj);
    }

    public DelegatingContinuation(Resumable continuation, TaskContext taskcontext)
    {
        delegate = continuation;
        context = taskcontext;
    }
}
