package com.beldazo

import android.app.Activity
import com.beldazo.core.config.ModUiConfig
import kotlinx.coroutines.launch

/** Save (存档): copies the files that the item's rules match into its slot; GameSaveCopier's body. */
fun copyGameSave(item: ModUiConfig.GameSaveItem): Boolean =
    GameSaveCopier(item, null).invoke(null, null) as Boolean

/** Load (读档): whether the game has files that the item's rules match; GameSaveDetector's body. */
fun detectGameSave(item: ModUiConfig.GameSaveItem): Boolean =
    GameSaveDetector(item, null).invoke(null, null) as Boolean

/**
 * After a load's success: stores the item as the pending load, then restarts the game's launch
 * activity from activity on the main thread; GameSaveLoader applies the load when the new activity
 * is created (ActivityMonitor), or at the next cold start.
 */
fun loadGameSaveOnRestart(activity: Activity, item: ModUiConfig.GameSaveItem) {
    val json = JsonProviders.get().adapter(ModUiConfig.GameSaveItem::class.java).toJson(item)
    AppGlobals.getPluginSharedPrefs().edit()
        .putString("gamesaveLoadConfig", json)
        .putBoolean("gamesaveLoadEnable", true)
        .commit()
    KotlinChecks.launch(AppGlobals.iconScope, RestartActivityCoroutine(activity, null))
}

/** Applies the pending load, if one is stored, in the background (GameSaveLoader). */
fun applyPendingGameSaveLoad() {
    AppGlobals.getCoreScope().launch { GameSaveLoader().run() }
}
