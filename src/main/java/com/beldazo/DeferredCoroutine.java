/*
 * Implements a coroutine job that also acts as a channel, forwarding every send, receive,
 * iteration and close to the wrapped channel. The job's lifecycle drives the channel. Normal
 * completion closes it, cancellation cancels it, and a failure closes it with the cause.
 */
package com.beldazo;

import java.util.concurrent.CancellationException;

public final class DeferredCoroutine extends HostBase implements ProducingScope, ChannelHostBase {
    public final ChannelHostBase delegate;

    public DeferredCoroutine(ExecutionContext parentContext, BufferedChannelImpl channel) {
        super(parentContext, true);
        this.delegate = channel;
    }

    @Override
    public final void onCompleted(Object value) {
        // Closes the channel with a null cause, so the channel ends without a failure.
        this.delegate.close(null);
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        this.delegate.cancel(cancellationException);
        cancelCoroutine(cancellationException);
    }

    @Override
    public final void onCancelled(Throwable th, boolean z) {
        // If the channel refuses the close, the failure is not carried through it. Unless z is
        // set, the failure then goes to the context's exception handler.
        if (!this.delegate.close(th) && !z) {
            RuntimeChecks.handleCoroutineException(context, th);
        }
    }

    @Override
    public final Object trySend(Object p0) {
        return delegate.trySend(p0);
    }

    @Override
    public final ReceiveIterator iterator() {
        return delegate.iterator();
    }

    @Override
    public final Object send(Object p0, Resumable p1) {
        return delegate.send(p0, p1);
    }

    @Override
    public final boolean close(Throwable p0) {
        return delegate.close(p0);
    }

    @Override
    public final boolean isActive() {
        // Reports the job's state, not the channel's.
        return super.isActive();
    }

    @Override
    public final Object receive(Resumable p0) {
        return delegate.receive(p0);
    }

    @Override
    public final Object tryReceive() {
        return delegate.tryReceive();
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        Object state = getState();
        // A CancellableBase state, or a FinishingState that is already cancelling, means
        // cancellation is under way, so a repeat call does nothing. A null argument is replaced by
        // a JobCancelledException that names this job.
        boolean alreadyCancelled = state instanceof CancellableBase || (state instanceof FinishingState && ((FinishingState) state).isCancelling());
        if (!alreadyCancelled) {
            cancelInternal(cancellationException == null ? new JobCancelledException(cancellationMessage(), null, this) : cancellationException);
        }
    }

}
