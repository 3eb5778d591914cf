/*
 * A Flow that either sends an upstream flow through a ModUiDispatcher or runs a collector block
 * directly. Each constructor sets mode and inner together, and collect casts inner back by mode,
 * so the two must stay in step. In block mode, the downstream collector is wrapped in a
 * ScopedFlowCollector tied to the collecting coroutine's context.
 */
package com.beldazo

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 and 1 wrap an upstream flow, mode 2 runs a collector block
class FlowScopeWrapper : Flow<Any?> {
    /**
     * 0 or 1 when built from a flow, 2 when built from a block; any other value is treated like 2
     * by collect.
     */
    val mode: Int
    /**
     * Holds either a Flow or a suspend block, told apart only by mode.
     */
    val inner: Any

    constructor(flow: Flow<Any?>, mode: Int) {
        this.mode = mode
        inner = flow
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        mode = 2
        inner = block
    }

    /**
     * Each call starts a new collection of inner, so every collector gets its own ModUiDispatcher
     * or ScopedFlowCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> (inner as Flow<Any?>).collect(ModUiDispatcher(collector, 0))
            // Wrapper mode 1 maps to dispatcher mode 2, which forwards only non-null values.
            1 -> (inner as Flow<Any?>).collect(ModUiDispatcher(collector, 2))
            else -> {
                val block = inner as suspend FlowCollector<Any?>.() -> Unit
                val scoped = ScopedFlowCollector(collector, currentCoroutineContext())
                try {
                    block(scoped)
                } finally {
                    // In finally, so release runs even when the block throws or is cancelled.
                    scoped.release()
                }
            }
        }
    }
}
