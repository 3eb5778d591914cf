package com.beldazo

import kotlinx.coroutines.CoroutineScope

/** The mod menu dialog's list state: the scope that the list's work runs in. */
class ModListState(@JvmField val scope: CoroutineScope)
