/*
 * Builds one shared log producer client on first use and sends logs through it, each stamped with
 * device, app and mod pack fields plus the current network type and time. The client is created
 * under a mutex once the first mod pack result is available. The same pass fills the shared field
 * map that every later send copies into its log. The sending paths differ in how they start:
 * enqueueLog launches on the core scope, the suspend overloads run in the caller's coroutine, and
 * only the two-argument sendLog can ask for a flush.
 */
package com.beldazo

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

object LogReporter {

    /** 上传日志 */
    @JvmStatic
    suspend fun uploadLog(log: LogRecord) = sendLog(log.toLog(), false)

    /** 发送事件日志 */
    suspend fun sendLog(event: LogEvent) = uploadLog(event)

    /** Sends the event's log on the core scope; the caller goes on at once. */
    @JvmStatic
    fun enqueueLog(event: LogEvent) {
        // Goes through uploadLog, so a log queued this way is added without a flush.
        AppGlobals.getCoreScope().launch { uploadLog(event) }
    }

    /** 发送日志 */
    suspend fun sendLog(log: Log, flush: Boolean): LogProducerResult {
        // Fetching the client comes first because the first call also fills contents, so the copy
        // into the log sees the full field set.
        val logClient = getLogClient().apply {
            log.putContents(contents)
        }
        // Network and timestamp are set on each send, after the shared fields, so they reflect the
        // moment of sending.
        log.putContent("network", getNetWorkWithCheckPermission())
        // Seconds by integer division, e.g. 12_345_678 ms becomes "12345".
        log.putContent("timestamp", (System.currentTimeMillis() / 1000).toString())
        // The flag is passed as 1 to flush and 0 otherwise.
        return logClient.addLog(log, if (flush) 1 else 0)
    }

    /**
     * Read without the lock on the fast path; volatile makes a client published inside the lock
     * visible to other threads.
     */
    @Volatile
    private var logClient: LogProducerClient? = null

    /**
     * Shared device and app fields, cleared and filled once while the client is built, then copied
     * into every log.
     */
    private val contents = mutableMapOf<String, String>()

    /**
     * Guards creation so that concurrent first callers build only one client; a Mutex suspends
     * instead of blocking the thread.
     */
    private val mutex = Mutex()

    suspend fun getLogClient(): LogProducerClient {
        val client = logClient
        if (client != null) return client

        // Checks again under the lock, since another coroutine may have built the client while
        // this one waited.
        return mutex.withLock {
            var latestClient = logClient
            if (latestClient == null) {
                var modPackId = ""
                var channel = ""
                var platformUrl = ""
                // Suspends until ModPackRepository has a result; its replay of one returns an
                // earlier result at once, and before load() emits this waits. A result that is not
                // SuccessResult leaves game id, channel and platform as empty strings.
                val result = ModPackRepository.eventFlow.first()
                if (result is SuccessResult) {
                    val config = result.data
                    modPackId = config.gameId
                    channel = config.channel
                    platformUrl = config.platform
                }

                contents.clear()
                val ctx = AppGlobals.baseContext
                val packageName = AppGlobals.baseContext.packageName
                val androidVersion = Build.VERSION.SDK_INT
                val pkgManager = ctx.packageManager
                // API 33 and later take the PackageInfoFlags overload; older releases use the int
                // flags form.
                val packageInfo: PackageInfo =
                    if (androidVersion >= Build.VERSION_CODES.TIRAMISU) {
                        pkgManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        pkgManager.getPackageInfo(packageName, 0)
                    }
                // 延迟初始化 ROM 信息
                if (DeviceUtils.romInfo == null) {
                    // Checked a second time under the class lock, so concurrent callers create the
                    // ROM info only once.
                    synchronized(DeviceUtils::class.java) {
                        if (DeviceUtils.romInfo == null) {
                            DeviceUtils.romInfo = DeviceUtils.createRomInfo()
                        }
                    }
                }
                val romInfo = DeviceUtils.romInfo
                val androidId = Settings.Secure.getString(DeviceUtils.getApp().contentResolver, "android_id")
                // Null, or the one fixed value compared here, is stored as an empty string.
                contents["android_id"] =
                    if ("9774d56d682e549c" == androidId || androidId == null) "" else androidId
                contents["android_sdk"] = androidVersion.toString()
                contents["android_version"] = Build.VERSION.RELEASE
                contents["channel"] = channel
                contents["manufacturer"] = romInfo.manufacturer
                contents["model"] = Build.MODEL ?: ""
                contents["rom"] = romInfo.name() + (romInfo.suffix ?: "null")
                contents["os"] = "android"
                val pres = AppGlobals.getPluginSharedPrefs()
                // The uuid is generated once and kept in plugin prefs, so it stays the same across
                // launches until those prefs are cleared.
                var uuid = pres.getString("slslog_uuid", "")
                if (uuid.isNullOrEmpty()) {
                    uuid = UUID.randomUUID().toString()
                    pres.edit().putString("slslog_uuid", uuid).apply()
                }
                contents["uuid"] = uuid
                var ghzsExists = false
                // getPackageInfo throws when the package is absent, so reaching the assignment
                // means it is installed; any exception leaves the flag false.
                try {
                    val ghPackageManager = AppGlobals.baseContext.packageManager
                    if (androidVersion >= Build.VERSION_CODES.TIRAMISU) {
                        ghPackageManager.getPackageInfo("com.gh.gamecenter", PackageManager.PackageInfoFlags.of(0))
                    } else {
                        ghPackageManager.getPackageInfo("com.gh.gamecenter", 0)
                    }
                    ghzsExists = true
                } catch (e: Exception) {
                    // not installed
                }
                contents["ghzs_exists"] = ghzsExists.toString()
                val pref = AppGlobals.getPluginSharedPrefs()
                // Defaults to true and is written false at once, so only the first client built
                // with fresh prefs reports true.
                var isFirstStart = pref.getBoolean("slslog_first_start", true)
                if (isFirstStart) {
                    pref.edit().putBoolean("slslog_first_start", false).apply()
                }
                contents["first_start"] = isFirstStart.toString()
                // New for each client build; the client is cached in this object, so every log
                // from one process shares this id.
                contents["launch_id"] = UUID.randomUUID().toString()
                contents["plugin_id"] = ""
                contents["plugin_name"] = "djplugin"
                contents["plugin_platform"] = platformUrl
                contents["plugin_version"] = "4.0"
                contents["game_id"] = modPackId
                contents["game_version"] = packageInfo.versionName ?: ""
                contents["game_name"] = packageInfo.applicationInfo!!.loadLabel(pkgManager).toString()
                contents["game_package"] = packageName

                // ConfigCollector is constructed on the main dispatcher, and creation waits for
                // that before the producer config is built.
                withContext(Dispatchers.Main) {
                    ConfigCollector()
                }
                val logConfig = LogProducerConfig(
                    "https://cn-qingdao.log.aliyuncs.com",
                    "plugin-statistics",
                    "local_mod",
                    "YOUR_ACCESS_KEY_ID",
                    "YOUR_ACCESS_KEY_SECRET"
                )

                latestClient = LogProducerClient(logConfig, LogInterceptor()).apply {
                    setAddLogInterceptor(LogInterceptor())
                }

                // Published only after contents is filled, so a fast-path reader never gets a
                // client before its fields are ready.
                logClient = latestClient
                latestClient
            } else {
                latestClient
            }
        }
    }

    /** 检查网络状态权限后获取网络类型 */
    private fun getNetWorkWithCheckPermission(): String {
        val permission = "android.permission.ACCESS_NETWORK_STATE"
        val app = DeviceUtils.getApp()
        // 清单中声明的权限
        val requestedPermissions: List<String> = try {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.asList() ?: emptyList()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            emptyList()
        }
        // The permission must be declared in the manifest and, from API 23, granted at runtime;
        // below 23, declaring it is enough. If the package lookup fails the list is empty, so the
        // result is "UNKNOWN".
        val granted = permission in requestedPermissions &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                app.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED)
        if (!granted) return "UNKNOWN"
        return getNetworkType()
    }

    /** 获取当前网络类型 */
    private fun getNetworkType(): String {
        val app = DeviceUtils.getApp()
        // Ethernet is checked first and wins over any active network when it is connected or
        // connecting.
        val ethernetState = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            ?.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
            ?.state
        if (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING) {
            return "ETHERNET"
        }
        val info = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            ?.activeNetworkInfo
        // No active network, or one that is not available, is reported as "NO".
        if (info == null || !info.isAvailable) return "NO"
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            // 移动网络按子类型区分代际
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                // Subtype codes map to generations by these lists, e.g. 13 gives "4G" and 20 gives
                // "5G"; any other code falls back to the subtype name.
                1, 2, 4, 7, 11, 16 -> "2G"
                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G"
                13, 18, 19 -> "4G"
                20 -> "5G"
                else -> {
                    // Only these three names count as 3G, in any case, e.g. "wcdma" gives "3G"; a
                    // null or other name gives "UNKNOWN".
                    val subtypeName = info.subtypeName
                    if (subtypeName.equals("TD-SCDMA", ignoreCase = true)
                        || subtypeName.equals("WCDMA", ignoreCase = true)
                        || subtypeName.equals("CDMA2000", ignoreCase = true)
                    ) {
                        "3G"
                    } else {
                        "UNKNOWN"
                    }
                }
            }
            else -> "UNKNOWN"
        }
    }

}
