/*
 * Builds one kind of shared object per instance, chosen by the type code passed to the
 * constructor, with create dispatching on it. The results are the CPU architecture of the app's
 * native libraries, two HTTP clients, a preference store, a proxy implementing ModArchiveApi, the
 * base URL, the sensor manager, two Paint setups and a JsonMapper. Several cases read other lazily
 * provided values, such as LifecycleSpecs.mainSpec and HttpClients.baseClient, so those must be
 * resolvable when create runs. The companion holds a ready instance for each type code other than
 * NETWORK_CLIENT_ID.
 */
package com.beldazo

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.hardware.SensorManager
import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects

class ServiceFactory(@JvmField val type: Int) : DefaultSupplier(0), Producer {

    override fun create(): Any? {
        when (type) {
            // NULL_ID and any unknown code both yield null.
            NULL_ID -> return null
            ABI_ID -> {
                var file: File? = null
                val nativeLibraryDir = AppGlobals.getApp().applicationInfo.nativeLibraryDir
                val libraryDir = File(nativeLibraryDir)
                // Only regular files count. A missing or unlistable directory, or one with no
                // files, leaves file null.
                if (libraryDir.isDirectory) {
                    val files = libraryDir.listFiles()
                    if (files != null) {
                        val list = ArrayList<File>()
                        for (candidate in files) {
                            if (candidate.isFile) {
                                list.add(candidate)
                            }
                        }
                        if (list.size > 0) {
                            val comparator = LibraryFileComparator()
                            // Sorting a single file is skipped; the first file after sorting with
                            // LibraryFileComparator is the one inspected.
                            if (list.size > 1) {
                                Collections.sort(list, comparator)
                            }
                            file = list[0]
                        }
                    }
                }
                if (file == null) {
                    file = AbiDetector.findFallbackLibrary()
                }
                val unknown = CpuArch.UNKNOWN
                var arch = if (file != null) AbiDetector.detect(file) else unknown
                // If no library was found or detection gave UNKNOWN, findFallbackLibrary is asked
                // again, also when file already came from it. UNKNOWN is returned if that also
                // fails.
                if (arch == unknown) {
                    val fallback = AbiDetector.findFallbackLibrary()
                    arch = if (fallback != null) AbiDetector.detect(fallback) else unknown
                }
                return arch
            }
            // Both client codes go through createHttpClient, which picks the configuration by
            // type.
            CLIENT_ID -> return createHttpClient()
            NETWORK_CLIENT_ID -> return createHttpClient()
            SP_ID -> return PreferenceStore()
            RETROFIT_ID -> {
                val platform = RuntimePlatform.current
                val converterFactories = ArrayList<Any?>()
                val callAdapterFactories = ArrayList<Any?>()
                // The base URL comes from LifecycleSpecs.mainSpec, and a null value fails with a
                // NullPointerException saying "baseUrl == null".
                val baseUrl = LifecycleSpecs.mainSpec.getValue() as String?
                Objects.requireNonNull(baseUrl, "baseUrl == null")
                val url = UrlParser.parse(baseUrl)
                val segments = url.pathSegments
                // A base URL whose last path segment is not empty is rejected as not ending in /.
                if ("" != segments[segments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $url")
                }
                val client = HttpClients.baseClient.getValue() as HttpClient?
                Objects.requireNonNull(client, "client == null")
                val jsonMapper = JsonMappers.shared()
                converterFactories.add(JsonConverterFactory(jsonMapper, true, false, false))
                val executor = platform.callbackExecutor()
                val adapterFactories = ArrayList<Any?>(callAdapterFactories)
                val defaultFactory = ExecutorAdapterFactory(executor)
                // modern is both a flag and a count: with it set, converters gets room for the
                // default, the one JSON factory and the modern converter, so 1 + 1 + 1 = 3.
                val modern = if (platform.supportsDefaultMethods) 1 else 0
                // Adapter factories end up in this order: the caller's (none here), then
                // ModernAdapterFactory when supported, then the executor-based default.
                adapterFactories.addAll(
                    if (modern != 0) Arrays.asList<AdapterFactory>(ModernAdapterFactory.instance, defaultFactory)
                    else Collections.singletonList(defaultFactory)
                )
                val converters = ArrayList<Any?>(converterFactories.size + 1 + modern)
                // Converters end up in this order: DefaultConverters, then the JSON factory, then
                // ModernConverter when supported.
                converters.add(DefaultConverters())
                converters.addAll(converterFactories)
                converters.addAll(
                    if (modern != 0) Collections.singletonList(ModernConverter.instance)
                    else Collections.emptyList()
                )
                val unmodifiableConverters = Collections.unmodifiableList(converters)
                val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)
                val serviceClient = ServiceClient(client, url, unmodifiableConverters, unmodifiableAdapters, executor, false)
                if (!ModArchiveApi::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // the service interface and all of its super interfaces must not be generic
                val deque = ArrayDeque<Class<*>>(1)
                deque.add(ModArchiveApi::class.java)
                while (!deque.isEmpty()) {
                    val candidate = deque.removeFirst()
                    if (candidate.typeParameters.size != 0) {
                        val builder = StringBuilder("Type parameters are unsupported on ")
                        builder.append(candidate.name)
                        if (candidate != ModArchiveApi::class.java) {
                            builder.append(" which is an interface of ")
                            builder.append(ModArchiveApi::class.java.name)
                        }
                        throw IllegalArgumentException(builder.toString())
                    }
                    Collections.addAll(deque, *candidate.interfaces)
                }
                // When validateEagerly is set, every declared method is loaded up front, except
                // static methods and default methods on a platform that supports them.
                if (serviceClient.validateEagerly) {
                    val currentPlatform = RuntimePlatform.current
                    for (method in ModArchiveApi::class.java.declaredMethods) {
                        if (!(currentPlatform.supportsDefaultMethods && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                            serviceClient.loadServiceMethod(method)
                        }
                    }
                }
                // Every call on the returned proxy goes to a ServiceProxyHandler built on
                // serviceClient.
                return Proxy.newProxyInstance(
                    ModArchiveApi::class.java.classLoader,
                    arrayOf<Class<*>>(ModArchiveApi::class.java),
                    ServiceProxyHandler(serviceClient)
                ) as ModArchiveApi
            }
            // The system property playermod.base.url overrides the built-in default.
            BASE_URL_ID -> return System.getProperty("playermod.base.url", "https://mods.example/")
            SENSOR_ID -> return AppGlobals.getBaseContext().getSystemService(
                Context.SENSOR_SERVICE
            ) as SensorManager

            PAINT_ID -> return createPaint()

            TEXT_PAINT_ID -> return createPaint()

            JSON_MAPPER_ID -> return JsonMapper(JsonConfig())
            else -> return null

        }

    }

    /**
     * Any type other than CLIENT_ID gets a client derived from HttpClients.baseClient with the
     * network interceptor added, so that branch needs the base client to be resolvable.
     */
    fun createHttpClient(): HttpClient {
        when (type) {
            CLIENT_ID -> {
                val builder = HttpClientBuilder()
                // Responses are cached on disk under cacheDir/httpCaches. The app interceptor is
                // added before ArchiveApiInterceptor(2).
                builder.cache = HttpCache(File(AppGlobals.getBaseContext().cacheDir, "httpCaches"))
                val interceptor = HttpClients.appInterceptor
                val interceptors = builder.interceptors
                interceptors.add(interceptor)
                interceptors.add(ArchiveApiInterceptor(2))

                return HttpClient(builder)
            }
            else -> {
                val client = HttpClients.baseClient.getValue() as HttpClient
                val builder = HttpClientBuilder(client)
                val interceptor = HttpClients.networkInterceptor

                builder.networkInterceptors.add(interceptor)

                return HttpClient(builder)
            }

        }

    }

    fun createPaint(): Paint {
        when (type) {
            // SRC_IN paints the white fill only where the destination already has pixels, keeping
            // its shape.
            PAINT_ID -> return Paint().apply {
                isDither = true
                isAntiAlias = true
                style = Paint.Style.FILL_AND_STROKE
                color = Color.WHITE
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
            else -> return Paint().apply {
                isDither = true
                isAntiAlias = true
                style = Paint.Style.FILL_AND_STROKE
                typeface = Typeface.DEFAULT
                textAlign = Paint.Align.CENTER
            }

        }

    }


    companion object {
        @JvmField
        val CLIENT_FACTORY: ServiceFactory = ServiceFactory(CLIENT_ID)
        @JvmField
        val SP_FACTORY: ServiceFactory = ServiceFactory(SP_ID)
        @JvmField
        val RETROFIT_FACTORY: ServiceFactory = ServiceFactory(RETROFIT_ID)
        @JvmField
        val BASE_URL_FACTORY: ServiceFactory = ServiceFactory(BASE_URL_ID)
        @JvmField
        val ABI_FACTORY: ServiceFactory = ServiceFactory(ABI_ID)
        @JvmField
        val SENSOR_FACTORY: ServiceFactory = ServiceFactory(SENSOR_ID)
        @JvmField
        val PAINT_FACTORY: ServiceFactory = ServiceFactory(PAINT_ID)
        @JvmField
        val TEXT_PAINT_FACTORY: ServiceFactory = ServiceFactory(TEXT_PAINT_ID)
        @JvmField
        val JSON_MAPPER_FACTORY: ServiceFactory = ServiceFactory(JSON_MAPPER_ID)
        @JvmField
        val NULL_FACTORY: ServiceFactory = ServiceFactory(NULL_ID)

        /**
         * Type codes chosen in the constructor; NULL_ID is the only code above JSON_MAPPER_ID.
         */
        private const val NULL_ID = 10
        private const val CLIENT_ID = 0
        private const val NETWORK_CLIENT_ID = 1
        private const val SP_ID = 2
        private const val RETROFIT_ID = 3
        private const val BASE_URL_ID = 4
        private const val ABI_ID = 5
        private const val SENSOR_ID = 6
        private const val PAINT_ID = 7
        private const val TEXT_PAINT_ID = 8
        private const val JSON_MAPPER_ID = 9
    }
}
