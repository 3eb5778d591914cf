package com.beldazo

suspend fun serializedWrite(host: WriteHost) {
    val state = host.state
    val mutex = state.mutex
    mutex.lock()
    // Build the flow while holding the lock, then append it outside
    val flow = try {
        val entry = state.entry
        val source = FlowUtils.toFlow(entry.source)
        val block = EntryReadBlock(entry, null)
        ContextFlow(block, source)
    } finally {
        // Unlocking in finally keeps the mutex from staying held if building the flow throws.
        mutex.unlock(null)
    }
    WriteHost.write(host, flow, WriteMode.APPEND)
}
