package com.beldazo

import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** What ServiceFactory produces: create() makes the value of its type. */
interface Producer {
    fun create(): Any?
}

/** The base of ServiceFactory: a producer of a value with no argument (arity 0) that a SynchronizedLazy can hold. */
abstract class DefaultSupplier(@JvmField val arity: Int) : Producer, ValueInitializer {
    override fun get(): Any? = create()
}

/** The platform that the archive API's Retrofit runs on: Android, with answers called back on the main thread. */
class RuntimePlatform(@JvmField val supportsDefaultMethods: Boolean) {
    fun callbackExecutor(): Executor = Executor { MainHandler.handler.post(it) }

    companion object {
        @JvmField
        val current = RuntimePlatform(Build.VERSION.SDK_INT >= 24)
    }
}

/** Parses a base URL (OkHttp's HttpUrl). */
object UrlParser {
    @JvmStatic
    fun parse(url: String?): HttpUrl = url!!.toHttpUrl()
}

/** OkHttp's client under the name ServiceFactory uses. */
typealias HttpClient = OkHttpClient

/** Builds OkHttp's client from a builder's settings. */
fun HttpClient(builder: HttpClientBuilder): HttpClient = builder.okHttp.build()

/** OkHttp's disk cache under the name ServiceFactory uses. */
typealias HttpCache = Cache

/** A disk cache of at most 10 MiB in the directory. */
fun HttpCache(directory: File): HttpCache = Cache(directory, 10L * 1024 * 1024)

/** The settings of an HttpClient (OkHttp's builder): a new one, or one that starts from a client's settings. */
class HttpClientBuilder(client: HttpClient?) {
    constructor() : this(null)

    @JvmField
    val okHttp: OkHttpClient.Builder = client?.newBuilder() ?: OkHttpClient.Builder()

    var cache: HttpCache? = client?.cache
        set(value) {
            field = value
            okHttp.cache(value)
        }

    val interceptors: MutableList<Interceptor>
        get() = okHttp.interceptors()

    val networkInterceptors: MutableList<Interceptor>
        get() = okHttp.networkInterceptors()
}

/** The shared HTTP client of the archive API and the interceptors of its clients. */
object HttpClients {
    @JvmField
    val baseClient = SynchronizedLazy(ServiceFactory.CLIENT_FACTORY)

    @JvmField
    val appInterceptor: Interceptor = ArchiveApiInterceptor(0)

    @JvmField
    val networkInterceptor: Interceptor = ArchiveApiInterceptor(1)
}

/**
 * The interceptors of the archive API's clients, one kind each: 0 (HttpClients.appInterceptor)
 * answers from the disk cache when the network fails; 1 (HttpClients.networkInterceptor) lets the
 * disk cache keep for a minute a response that says nothing of caching; 2 logs each call.
 */
class ArchiveApiInterceptor(@JvmField val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return when (kind) {
            0 -> try {
                chain.proceed(request)
            } catch (e: IOException) {
                chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
            }
            1 -> {
                val response = chain.proceed(request)
                if (response.header("Cache-Control") != null) response
                else response.newBuilder().header("Cache-Control", "max-age=60").build()
            }
            else -> {
                val start = System.nanoTime()
                val response = chain.proceed(request)
                Log.d("ModArchiveApi", "${request.method} ${request.url} -> ${response.code} in ${(System.nanoTime() - start) / 1_000_000} ms")
                response
            }
        }
    }
}

/** Moshi's builder under the name ServiceFactory uses. */
typealias JsonConfig = Moshi.Builder

/** A Moshi made from its builder. */
fun JsonMapper(config: JsonConfig): Moshi = config.build()

/** The one Moshi of the archive API (ServiceFactory.JSON_MAPPER_FACTORY). */
object JsonMappers {
    private val mapper = SynchronizedLazy(ServiceFactory.JSON_MAPPER_FACTORY)

    @JvmStatic
    fun shared(): Moshi = mapper.getValue() as Moshi
}

/** Retrofit's Moshi converter with its three switches. */
fun JsonConverterFactory(mapper: Moshi, lenient: Boolean, failOnUnknown: Boolean, serializeNulls: Boolean): Converter.Factory {
    var factory = MoshiConverterFactory.create(mapper)
    if (lenient) factory = factory.asLenient()
    if (failOnUnknown) factory = factory.failOnUnknown()
    if (serializeNulls) factory = factory.withNullSerialization()
    return factory
}

/**
 * Retrofit's own converters and call adapters, which its builder adds to every Retrofit by itself:
 * ServiceClient leaves them to it.
 */
interface AdapterFactory

/** Retrofit's default call adapter, which calls back on the executor (ServiceClient hands the executor to Retrofit). */
class ExecutorAdapterFactory(@JvmField val executor: Executor?) : AdapterFactory

/** Retrofit's call adapter for CompletableFuture results. */
class ModernAdapterFactory private constructor() : AdapterFactory {
    companion object {
        @JvmField
        val instance = ModernAdapterFactory()
    }
}

/** Retrofit's built-in converters (bodies, Unit, Void, strings). */
class DefaultConverters : AdapterFactory

/** Retrofit's converter for Optional results. */
class ModernConverter private constructor() : AdapterFactory {
    companion object {
        @JvmField
        val instance = ModernConverter()
    }
}

/**
 * A Retrofit on the client and base URL, with the given converters and call adapters (Retrofit adds
 * its own) and callback executor. Each service interface is made once, on its first method.
 */
class ServiceClient(
    client: HttpClient?,
    url: HttpUrl,
    converters: List<Any?>,
    adapters: List<Any?>,
    executor: Executor?,
    @JvmField val validateEagerly: Boolean
) {
    @JvmField
    val retrofit: Retrofit
    private val services = ConcurrentHashMap<Class<*>, Any>()

    init {
        val builder = Retrofit.Builder().client(client!!).baseUrl(url).validateEagerly(validateEagerly)
        if (executor != null) builder.callbackExecutor(executor)
        converters.filterIsInstance<Converter.Factory>().forEach { builder.addConverterFactory(it) }
        adapters.filterIsInstance<CallAdapter.Factory>().forEach { builder.addCallAdapterFactory(it) }
        retrofit = builder.build()
    }

    /** The Retrofit service that carries the method's calls; Retrofit reads the method's annotations. */
    fun loadServiceMethod(method: Method): Any =
        services.getOrPut(method.declaringClass) { retrofit.create(method.declaringClass) }
}

/** Hands each call of a service interface's proxy to the ServiceClient's Retrofit service. */
class ServiceProxyHandler(private val serviceClient: ServiceClient) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == Any::class.java) {
            return method.invoke(this, *(args ?: emptyArray()))
        }
        try {
            return method.invoke(serviceClient.loadServiceMethod(method), *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}

/** The plug-in's preferences (ServiceFactory's SP branch, which no built file uses). */
class PreferenceStore {
    @JvmField
    val prefs: SharedPreferences = AppGlobals.getPluginSharedPrefs()
}

/** The instruction sets that a native library is built for (ServiceFactory's ABI branch, which no built file uses). */
enum class CpuArch {
    ARM, ARM64, X86, X86_64, UNKNOWN
}

/** Reads the instruction set of an ELF file (ServiceFactory's ABI branch). */
object AbiDetector {
    /** The process's own executable, whose instruction set is the process's. */
    @JvmStatic
    fun findFallbackLibrary(): File? = File("/proc/self/exe").takeIf { it.canRead() }

    /** The ELF header's machine field: ARM 40, AArch64 183, x86 3, x86-64 62; anything else is UNKNOWN. */
    @JvmStatic
    fun detect(file: File): CpuArch = try {
        RandomAccessFile(file, "r").use {
            val header = ByteArray(20)
            it.readFully(header)
            if (header[0].toInt() != 0x7f || header[1].toInt() != 'E'.code || header[2].toInt() != 'L'.code || header[3].toInt() != 'F'.code) {
                CpuArch.UNKNOWN
            } else {
                when ((header[18].toInt() and 0xff) or ((header[19].toInt() and 0xff) shl 8)) {
                    40 -> CpuArch.ARM
                    183 -> CpuArch.ARM64
                    3 -> CpuArch.X86
                    62 -> CpuArch.X86_64
                    else -> CpuArch.UNKNOWN
                }
            }
        }
    } catch (e: IOException) {
        CpuArch.UNKNOWN
    }
}

/** Orders native library files by name (ServiceFactory's ABI branch). */
class LibraryFileComparator : Comparator<File> {
    override fun compare(first: File, second: File): Int = first.name.compareTo(second.name)
}
