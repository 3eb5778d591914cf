/*
 * Log event for a read-archive click that carries the archive name. toLog adds the name to the
 * base log, and equality, hashing and toString all use only that name.
 */
package com.beldazo;

import com.aliyun.sls.android.producer.Log;

/**
 * 阅读存档
 *
 */
public final class LogEventReadArchiveClick extends LogEvent {
    /** 存档名称数据 */
    public final String archiveName;

    /**
     * @param name 存档名称
     */
    public LogEventReadArchiveClick(String name) {
        super("local_mod_read_archive_click");
        // The name is checked before it is stored, and hashCode relies on this because it calls
        // hashCode on the field directly.
        KotlinChecks.checkParam(name, "name");
        this.archiveName = name;
    }

    /** {@inheritDoc} */
    @Override
    public final Log toLog() {
        Log log = super.toLog();
        // Stored under the key "name", added to whatever the base event already put in the log.
        log.putContent("name", archiveName);
        return log;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogEventReadArchiveClick)) {
            return false;
        }
        LogEventReadArchiveClick other = (LogEventReadArchiveClick) o;
        if (!KotlinChecks.isEqual(this.archiveName, other.archiveName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.archiveName.hashCode();
    }

    @Override
    public final String toString() {
        return "LogEventReadArchiveClick(name=" + this.archiveName + ")";
    }
}
