/*
 * Base for nodes registered on a JobCore. dispose detaches the node from the job's state without
 * locking. If this node is itself the state, it swaps the state to the shared empty state. If the
 * state holds a handler list, it unlinks the node from that list. The job field must be set before
 * dispose, toString or getParent run, or getJob throws.
 */
package com.beldazo;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.DebugStringsKt;

/**
 * 注册在 job 上的节点基类，释放时从 job 的状态中移除自身。
 */
public abstract class ModJobBase extends LinkedNode implements Disposer, Source, CompletionCallback {
    public JobCore job;

    @Override
    public final void dispose() {
        JobCore job = getJob();
        while (true) {
            Object state = job.getState();
            // A state that is not a node may carry a handler list, and the node is unlinked only
            // when that list is present.
            if (!(state instanceof ModJobBase)) {
                // 状态带有节点列表时，从列表中移除自身
                if (state instanceof Source && ((Source) state).getHandlerList() != null) {
                    removeFromList();
                }
                return;
            }
            if (state != this) {
                // Another node is the state, so this one is not installed there and dispose ends.
                break;
            }
            // 状态就是本节点时，尝试将其替换为空状态
            EmptyState emptyState = KotlinChecks.EMPTY_STATE;
            boolean replaced;
            while (true) {
                AtomicReferenceFieldUpdater updater = JobCore.stateUpdater;
                if (updater.compareAndSet(job, state, emptyState)) {
                    replaced = true;
                    break;
                }
                // The CAS can fail while the state is unchanged, so it retries. If the state has
                // moved, the outer loop re-reads it.
                if (updater.get(job) != state) {
                    replaced = false;
                    break;
                }
            }
            if (replaced) {
                return;
            }
        }
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this) + "[job@" + DebugStringsKt.getHexAddress(getJob()) + ']';
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final HandlerList getHandlerList() {
        return null;
    }

    public BaseJob getParent() {
        return getJob();
    }

    /**
     * @return 所属 job，未初始化时抛出异常
     */
    public final JobCore getJob() {
        JobCore job = this.job;
        if (job == null) {
            KotlinChecks.throwUninitialized("job");
            throw null;
        }
        return job;
    }

    /**
     * @param cause 异常
     */
    public abstract void onCancellation(Throwable cause);
}
