/*
 * A Function0 whose result depends on kind: 0 builds a new SensorWatcherCallback for the owner,
 * and any other kind fetches the default accelerometer from the SensorManager that
 * owner.sensorManager yields.
 */
package com.beldazo;

import android.hardware.SensorManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazySensorProvider extends Lambda implements Function0 {
    public final int kind;
    public final SensorWatcher owner;

    public LazySensorProvider(SensorWatcher watcher, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = i;
        this.owner = watcher;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SensorWatcher watcher = this.owner;
        switch (i) {
            case 0:
                return new SensorWatcherCallback(watcher);
            default:
                // Sensor type 1 is the accelerometer.
                return ((SensorManager) watcher.sensorManager.a()).getDefaultSensor(1);
        }
    }
}
