package com.beldazo;

import kotlinx.coroutines.CoroutineScope;

/** One of the plug-in's long-lived coroutine scopes (AppGlobals). */
public interface CoroutineScopeHandle extends CoroutineScope {
}
