package com.beldazo

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** A value made on first use, under the name LambdaAdapter reads; SynchronizedLazy::getValue is one. */
fun interface LazyValue {
    fun get(): Any?
}

/**
 * Watches the accelerometer (AppGlobals.sensorController()): while enabled, its listener keeps the
 * latest reading. LambdaAdapter kind 8 registers the listener again or disables the watch.
 */
class SensorController {
    @JvmField
    var enabled = true

    /** The latest acceleration on x, y and z; null until a reading comes after a refresh. */
    @JvmField
    var reading: FloatArray? = null

    @JvmField
    val sensorManager = LazyValue(SynchronizedLazy { AppGlobals.appContext.getSystemService(Context.SENSOR_SERVICE) }::getValue)

    @JvmField
    val sensor = LazyValue(SynchronizedLazy {
        (sensorManager.get() as SensorManager).getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }::getValue)

    @JvmField
    val listener = LazyValue(SynchronizedLazy {
        object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (enabled) {
                    reading = event.values.clone()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
    }::getValue)

    companion object {
        /** The one watcher that AppGlobals.sensorController() gives. */
        @JvmField
        val shared = SensorController()

        /** Starts the watch afresh: drops the last reading, and a disabled watch stops listening. */
        @JvmStatic
        fun refresh(controller: SensorController) {
            controller.reading = null
            if (!controller.enabled) {
                (controller.sensorManager.get() as SensorManager)
                    .unregisterListener(controller.listener.get() as SensorEventListener)
            }
        }
    }
}
