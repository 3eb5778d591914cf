/*
 * Tracks one pending sequence number between tryAcquire and takeBatch. The first tryAcquire after
 * a reset records the source's sequence, lowering its minSequence if needed, and returns true.
 * Later calls return false until takeBatch clears the state and drains the source with the
 * recorded value.
 */
package com.beldazo;

public final class ThrottledTaskState extends TaskBase {
    public Batch batch;
    /**
     * -1 means nothing is recorded, and any non-negative value marks the slot as taken.
     */
    public long lastSequence = -1L;

    @Override
    public final boolean tryAcquire(Source source) {
        SequenceSource sequenceSource = (SequenceSource) source;
        boolean thisIsFirst;
        if (lastSequence >= 0L) {
            thisIsFirst = false;
        } else {
            long seq = sequenceSource.sequence;
            // For example, sequence 3 with minSequence 7 lowers minSequence to 3.
            if (seq < sequenceSource.minSequence) {
                sequenceSource.minSequence = seq;
            }
            lastSequence = seq;
            thisIsFirst = true;
        }
        return thisIsFirst;
    }

    @Override
    public final Resumable[] takeBatch(Source source) {
        SequenceSource sequenceSource = (SequenceSource) source;
        long last = this.lastSequence;
        this.lastSequence = -1L;
        this.batch = null;
        return sequenceSource.drain(last);
    }
}
