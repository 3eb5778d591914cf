/*
 * EventFlow that merges two flows: collect hands both flows, the collector and the handler
 * (wrapped in a ConfigUpdateLambda) to KotlinChecks.combineFlows.
 */
package com.beldazo;

public final class CombinedFlow  implements EventFlow {
    public final EventFlow first;
    public final EventFlow second;
    public final TernaryFunction handler;

    public CombinedFlow(FlowScopeWrapper firstScope, FlowScopeWrapper secondScope, Combiner combiner) {
        this.first = firstScope;
        this.second = secondScope;
        this.handler = combiner;
    }

    @Override
    public final Object collect(EventCollector collector, Resumable completion) {
        Object result = KotlinChecks.combineFlows(
                completion,
                new ConfigUpdateLambda(
                        this.handler,
                        null
                ),
                collector,
                new EventFlow[]{first, second}
        );
        // The suspended marker must be passed back so the caller suspends; any other result means
        // collection finished, and Unit is returned for it.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
