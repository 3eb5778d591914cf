package com.beldazo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The frame of ArchiveDialogCallback.showArchiveDialog: its label, the last step's result and the
 * dialog host. A resume runs the method again with the sign bit of the label set.
 */
public final class ArchiveDialogContinuation extends ContinuationImpl {
    public final ArchiveDialogCallback callback;
    public Object result;
    public int label;
    public DialogHost host;

    public ArchiveDialogContinuation(ArchiveDialogCallback callback, Continuation completion) {
        super(completion);
        this.callback = callback;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return callback.showArchiveDialog(null, this);
    }
}
