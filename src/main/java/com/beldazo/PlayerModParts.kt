package com.beldazo

import com.beldazo.core.playermod.PlayerModAction
import com.beldazo.core.playermod.PlayerMod
import com.beldazo.core.playermod.PlayerModStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * The player-mod archive query (game, category, keyword, page) and the results of its searches
 * (ApiFetchCoroutine emits a SuccessResult with the archives, or an ErrorResult with the failure).
 */
class ModRepository(@JvmField val gameId: String) {
    @JvmField
    var categoryId = ""
    @JvmField
    var keyword = ""
    @JvmField
    var page = 1
    @JvmField
    var pageSize = 20
    @JvmField
    val results = MutableSharedFlow<Any?>(replay = 1)
}

/** The player-mod list: its query, the mods of its last load and the store that holds its state (PlayerModCoroutine loads it). */
class PlayerModUpdater(@JvmField val query: ModRepository) {
    @JvmField
    val stateStore = PlayerModStore()
    @JvmField
    var mods: List<ModResolution> = emptyList()
}

/**
 * Loads the mods of an updater's query into it: the archives from the archive API, each paired by
 * ModResolver with the download record of the same name and that record's download state.
 */
class ModLoader(private val updater: PlayerModUpdater) {
    /** The load as a state machine calls it: COROUTINE_SUSPENDED while it waits. */
    @Suppress("UNCHECKED_CAST")
    fun load(continuation: Continuation<*>): Any? =
        (suspend { loadMods() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadMods() {
        val query = updater.query
        val api = LifecycleSpecs.ioSpec.getValue() as ModArchiveApi
        val mods = api.searchArchives(query.gameId, query.categoryId, query.keyword, query.page, query.pageSize)
        val records = withContext(Dispatchers.IO) { ArchiveManager.database.downloadRecordDao().all } as List<DownloadRecord>
        val states = FlowDefaults.source.value
        val downloaded = records.associateBy { it.name }
        val injected = records.mapNotNull { record -> states[record.id]?.let { record.name to it } }.toMap()
        updater.mods = mods.map { ModResolver(injected, downloaded, null).invoke(it, null) as ModResolution }
    }
}

/** searchArchives as a state machine calls it, with its own continuation: COROUTINE_SUSPENDED while the API answers. */
@Suppress("UNCHECKED_CAST")
fun ModArchiveApi.searchArchives(gameId: String, categoryId: String, keyword: String, page: Int, pageSize: Int, continuation: Continuation<*>): Any? =
    (suspend { searchArchives(gameId, categoryId, keyword, page, pageSize) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** The store's state after a load: the updater's mods. */
class UpdatedAction(@JvmField val updater: PlayerModUpdater) : PlayerModAction {
    override fun newState() = SuccessResult(updater.mods)
}

/** The store's state after a failed load: its error. */
class FailedAction(@JvmField val updater: PlayerModUpdater, @JvmField val error: Exception) : PlayerModAction {
    override fun newState() = ErrorResult(error)
}

/** A mod of the archive list with its download state (injected) and its download record, where it has them. */
data class ModResolution(
    @JvmField val mod: PlayerMod,
    @JvmField val injected: Labeled?,
    @JvmField val downloaded: DownloadRecord?
)

/** The label of a downloaded mod that has no download state: its name. */
class FallbackLabel(@JvmField val name: String) : Labeled() {
    override fun getLabel(): String = name

    override fun equals(other: Any?) = other is FallbackLabel && other.name == name

    override fun hashCode() = name.hashCode()
}
