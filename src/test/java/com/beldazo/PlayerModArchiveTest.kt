package com.beldazo

import com.beldazo.core.playermod.PlayerMod
import com.beldazo.stubs.GameHost
import com.beldazo.stubs.GameLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The player-mod archive list: the search (ApiFetchCoroutine) and the list's load (PlayerModCoroutine) against a local archive API. */
@RunWith(RobolectricTestRunner::class)
class PlayerModArchiveTest {
    companion object {
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty("playermod.base.url", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.shutdown()
        }
    }

    private fun search(repository: ModRepository): ConfigState<*> {
        KotlinChecks.launch(CoroutineScope(Dispatchers.IO), ApiFetchCoroutine(repository, null))
        return runBlocking { withTimeout(5000) { repository.results.first() } } as ConfigState<*>
    }

    @Test
    fun searchSendsTheWholeQueryAndEmitsTheArchives() {
        GameHost.launchGame()
        server.enqueue(MockResponse().setBody("""[{"id":"m1","name":"火焰枪","tag":"s1"}]"""))
        val repository = ModRepository("g7").apply { categoryId = "c2"; keyword = "火"; page = 3; pageSize = 10 }

        val result = search(repository) as SuccessResult<*>

        assertEquals("火焰枪", (result.data as List<*>).map { (it as PlayerMod).name }.single())
        assertEquals("/api/1.0.0/archives?game_id=g7&category_id=c2&keyword=%E7%81%AB&page=3&page_size=10", server.takeRequest().path)
    }

    @Test
    fun loadPairsEachModWithItsDownloadRecordAndState() {
        GameHost.launchGame()
        val dao = ArchiveManager.database.downloadRecordDao()
        runBlocking(Dispatchers.IO) {
            ArchiveManager.database.clearAllTables()
            dao.upsert(DownloadRecord("a", "火焰枪", "c1", "武器", "1.0", "https://mods.invalid/a", "md5", false, 1, 100, 5, 0))
            dao.upsert(DownloadRecord("b", "冰霜剑", "c1", "武器", "1.0", "https://mods.invalid/b", "md5", false, 1, 100, 5, 9))
        }
        FlowDefaults.source.value = mapOf("a" to DownloadProgress("a", 50, 100))
        server.enqueue(MockResponse().setBody("""[{"id":"a","name":"火焰枪"},{"id":"b","name":"冰霜剑"},{"id":"c","name":"雷电锤"}]"""))
        val updater = PlayerModUpdater(ModRepository("g7"))

        KotlinChecks.launch(CoroutineScope(Dispatchers.IO), PlayerModCoroutine(updater, null))

        assertTrue(GameLoop.waitFor({ updater.stateStore.state.value != null }, 5000))
        server.takeRequest()
        val mods = (updater.stateStore.state.value as SuccessResult<*>).data as List<*>
        val byName = mods.associateBy { (it as ModResolution).mod.name }
        // A record with a download state carries it; one without gets its name as label; a mod
        // never downloaded has neither.
        val fire = byName["火焰枪"] as ModResolution
        assertEquals(DownloadProgress("a", 50, 100) to "a", fire.injected to fire.downloaded!!.id)
        val frost = byName["冰霜剑"] as ModResolution
        assertEquals(FallbackLabel("冰霜剑") to "b", frost.injected to frost.downloaded!!.id)
        val never = byName["雷电锤"] as ModResolution
        assertEquals(null to null, never.injected to never.downloaded)
        FlowDefaults.source.value = emptyMap()
    }

    @Test
    fun aFailedSearchOrLoadBecomesAnErrorResult() {
        GameHost.launchGame()
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(503))

        val searched = search(ModRepository("g7"))
        val updater = PlayerModUpdater(ModRepository("g7"))
        KotlinChecks.launch(CoroutineScope(Dispatchers.IO), PlayerModCoroutine(updater, null))
        assertTrue(GameLoop.waitFor({ updater.stateStore.state.value != null }, 5000))

        assertEquals(500, ((searched as ErrorResult).error as HttpException).code())
        assertEquals(503, ((updater.stateStore.state.value as ErrorResult).error as HttpException).code())
        server.takeRequest()
        server.takeRequest()
    }
}
