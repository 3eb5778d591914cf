package com.beldazo

import com.beldazo.core.config.MenuItem
import com.beldazo.core.config.ModUiConfig

/** A row's change for ModUiDispatcher mode 1: the changed item and its position in its menu. */
data class ItemChange(val item: MenuItem, val position: Int)

/** A game-save row's save or load has begun. */
data class GameSaveStart(val item: ModUiConfig.GameSaveItem)

/** A game-save row's save or load has ended: ok tells whether it succeeded. */
data class GameSaveResult(val item: ModUiConfig.GameSaveItem, val ok: Boolean)
