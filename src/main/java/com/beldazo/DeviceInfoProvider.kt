/*
 * Supplies one of three values, picked by the constructor's type code on every call to provide():
 * the detected native library type, the system sensor manager, or a new ExecutorHolder. Any other
 * code returns null. Each companion instance fixes one code. Nothing is cached, so each call
 * repeats the directory scan, the service lookup or the construction.
 */
package com.beldazo

import android.hardware.SensorManager

import java.io.File
import java.util.ArrayList
import java.util.Collections

class DeviceInfoProvider(val type: Int) : InfoRegistry(0), ValueProvider {
    override fun provide(): Any? {
        var libFile: File? = null
        when (this.type) {
            0 -> {
                // makes sure LibraryInspector is initialised before the lookup
                LibraryInspector.state
                val nativeLibraryDir = AppGlobals.getApplication().getApplicationInfo().nativeLibraryDir
                val libDir = File(nativeLibraryDir)
                if (libDir.isDirectory()) {
                    val fileArr2 = libDir.listFiles()
                    if (fileArr2 != null) {
                        val arrayList = ArrayList<File>()
                        // Only regular files are candidates, so subdirectories in the native
                        // library directory are ignored.
                        for (file in fileArr2) {
                            if (file.isFile()) {
                                arrayList.add(file)
                            }
                        }
                        if (arrayList.size > 0) {
                            // With several candidates, the first one after sorting with
                            // FileComparator wins. A single file is taken without sorting.
                            val comparator = FileComparator()
                            if (arrayList.size > 1) {
                                Collections.sort(arrayList, comparator)
                            }
                            libFile = arrayList.get(0)
                        }
                    }
                }
                // A missing or unlistable directory, or one with no regular files, leaves libFile
                // null, so the fallback library is used instead.
                if (libFile == null) {
                    libFile = LibraryInspector.fallbackLibrary()
                }
                var result: LibraryType = LibraryType.UNKNOWN
                val detected = if (libFile != null) LibraryInspector.typeOf(libFile) else result
                // A result of UNKNOWN gets a second chance through the fallback library. For
                // example, if the first sorted file is UNKNOWN and the fallback file has a known
                // type, the fallback's type is returned. If the fallback is null, UNKNOWN stands.
                if (detected == result) {
                    val file = LibraryInspector.fallbackLibrary()
                    if (file != null) {
                        result = LibraryInspector.typeOf(file)
                    }
                } else {
                    result = detected
                }
                return result
            }

            1 -> {
                val systemService: Any? = AppGlobals.getAppContext().getSystemService("sensor")
                // The cast is to a non-null type, so it throws if the service lookup returns null.
                return systemService as SensorManager
            }

            2 -> return ExecutorHolder(ExecutorFactory())

            else -> return null
        }
    }

    companion object {
        @JvmField
        val NATIVE_LIB_PROVIDER = DeviceInfoProvider(0)

        @JvmField
        val SENSOR_PROVIDER = DeviceInfoProvider(1)

        @JvmField
        val EXECUTOR_PROVIDER = DeviceInfoProvider(2)

        /**
         * Type code 3 matches no branch, so provide() on this instance always returns null.
         */
        @JvmField
        val UNUSED_PROVIDER = DeviceInfoProvider(3)
    }
}
