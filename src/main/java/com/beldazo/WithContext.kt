package com.beldazo

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** withContext for a coroutine body written as a Function2 (a Java SuspendLambda): its result. */
@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: CoroutineContext, block: Function2<*, *, *>): Any? =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
