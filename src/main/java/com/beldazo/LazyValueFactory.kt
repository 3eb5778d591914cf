package com.beldazo

import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * kind 0 gives a listener, kind 1 the accelerometer, and any other kind the view model. The source
 * must have the type that kind expects, or the cast throws.
 */
class LazyValueFactory(private val kind: Int, private val source: Any) : () -> Any? {

    override fun invoke(): Any? {
        if (kind == 0) {
            return SensorWatcherListener(source as SensorWatcher)
        }

        if (kind == 1) {
            // The result is null on devices without an accelerometer.
            return ((source as SensorWatcher).sensorManager.a() as SensorManager).getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }

        // Gets the view model stored under the SavedStateHandlesVM key of the owner.
        val owner = source as j60
        val builder = im(20)
        val initializerList = builder.d as MutableList<g60>
        initializerList.add(g60(cy::class.java))
        val initializers = (builder.d as List<g60>).toTypedArray()
        return d2(owner, sk(*initializers))
            .g(cy::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as cy
    }
}
