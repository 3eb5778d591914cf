/*
 * Applies a pending game-save load stored in plugin shared preferences. When the enable flag is
 * set, it parses the JSON config into a GameSaveItem and runs a migration step on the IO
 * dispatcher. A finalizing step follows only when the migration returns true. Afterwards the
 * stored config is cleared, and the flag is reset only if that first commit succeeds.
 */
package com.beldazo

import com.beldazo.core.config.ModUiConfig
import kotlinx.coroutines.Dispatchers

class GameSaveLoader {
    suspend fun run() {
        if (!AppGlobals.getPluginSharedPrefs().getBoolean("gamesaveLoadEnable", false)) {
            return
        }
        val configJson = AppGlobals.getPluginSharedPrefs().getString("gamesaveLoadConfig", "")!!
        try {
            val saveItem = JsonProviders.get().adapter(ModUiConfig.GameSaveItem::class.java).fromJson(configJson) as? ModUiConfig.GameSaveItem
            // A null parse result returns before any IO work and leaves both preference keys
            // untouched.
            if (saveItem == null) {
                return
            }
            // makes sure PluginDirs is initialised before the IO work starts
            PluginDirs.baseDir
            if (withContext(Dispatchers.IO, SaveFileMigrator(saveItem, null)) as Boolean) {
                PluginDirs.baseDir
                withContext(Dispatchers.IO, SaveFileFinalizer(saveItem, null))
            }
        } catch (e: Exception) {
            // Any parse or IO exception also returns early, keeping the flag and config, so a
            // later call tries the load again.
            return
        }
        try {
            if (AppGlobals.getPluginSharedPrefs().edit().putString("gamesaveLoadConfig", "").commit()) {
                AppGlobals.getPluginSharedPrefs().edit().putBoolean("gamesaveLoadEnable", false).commit()
            }
        } catch (ex: Exception) {
        }
    }
}
