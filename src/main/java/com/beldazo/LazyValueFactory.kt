/*
 * Acts as a zero-argument producer whose result depends on kind. A kind of 0 wraps source, a
 * SensorWatcher, in a SensorWatcherListener, and 1 fetches the default accelerometer through that
 * watcher's sensor manager. Any other kind treats source as a ViewModelStoreOwner and returns its
 * SavedStateHandlesVM. The type of source must match kind, or the cast throws ClassCastException.
 */
package com.beldazo

import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.InitializerViewModelFactory
import androidx.lifecycle.viewmodel.ViewModelInitializer

class LazyValueFactory(private val kind: Int, private val source: Any) : () -> Any? {

    override fun invoke(): Any? {
        if (kind == 0) {
            return SensorWatcherListener(source as SensorWatcher)
        }

        if (kind == 1) {
            // getDefaultSensor returns null when the device has no accelerometer, so callers get
            // null here.
            return ((source as SensorWatcher).sensorManager.a() as SensorManager).getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }

        // Gets the view model stored under the SavedStateHandlesVM key of the owner.
        val owner = source as ViewModelStoreOwner
        val builder = im(20)
        val initializerList = builder.d as MutableList<ViewModelInitializer<*>>
        initializerList.add(ViewModelInitializer(SavedStateHandlesVM::class.java))
        val initializers = (builder.d as List<ViewModelInitializer<*>>).toTypedArray()
        return ViewModelProvider(owner, InitializerViewModelFactory(*initializers))
            .g(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as SavedStateHandlesVM
    }
}
