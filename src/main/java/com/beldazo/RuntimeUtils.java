package com.beldazo;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Another name of {@link KotlinChecks}; its launch hands back the job as a TaskHandle. */
public class RuntimeUtils extends KotlinChecks {
    public static TaskHandle launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
        return new TaskHandle(KotlinChecks.launch(scope, context, start, block, defaults));
    }
}
