package com.beldazo

/**
 * Wraps the store's current flow with a start block, a store transform and an outer store block,
 * then collects the result into scope.
 */
suspend fun collectStore(scope: StoreScope, store: Store) {
    val source = store.holder.value as FlowSource
    val started = ContextFlow(StoreStartBlock(null), source)
    val transform = TransformBlock(null, started, StoreTransformBlock(store, null), null)
    val flow = FlowOps.attach(FlowUtils.wrapFlow(LambdaFlow(transform)), StoreOuterBlock(store, null))
    flow.collect(ScopeCollector(scope, 0))
}
