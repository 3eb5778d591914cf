/*
 * Log event named local_mod_visible that adds its seconds value to the produced log under the
 * interval key.
 */
package com.beldazo;

import com.aliyun.sls.android.producer.Log;

public final class LocalModVisibleEvent extends LogEvent {
    public final int seconds;

    public LocalModVisibleEvent(int seconds) {
        super("local_mod_visible");
        this.seconds = seconds;
    }

    @Override
    public final Log toLog() {
        Log log = super.toLog();
        log.putContent("interval", String.valueOf(this.seconds));
        return log;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalModVisibleEvent)) {
            return false;
        }
        // Equality and the hash depend only on seconds, so two events with the same interval are
        // equal and hash alike; for example, seconds 30 hashes to 30.
        return this.seconds == ((LocalModVisibleEvent) other).seconds;
    }

    @Override
    public final int hashCode() {
        return this.seconds;
    }

    @Override
    public final String toString() {
        return "LogEventModVisible(seconds=" + this.seconds + ")";
    }
}
