package com.beldazo

import com.aliyun.sls.android.producer.Log

/** An event for the log service: toLog makes its log, which holds the event's name under "event". */
open class LogEvent(@JvmField val event: String) {
    open fun toLog(): Log = Log().apply { putContent("event", event) }
}

/** A menu row's change (ModUiDispatcher): the row's title and what it was set to. */
class Notice(val title: String, val content: String) : LogEvent("local_mod_item_change") {
    override fun toLog(): Log {
        val log = super.toLog()
        log.putContent("title", title)
        log.putContent("content", content)
        return log
    }
}

/** The names under which callers hand events and send them: one base, one sender. */
typealias LogRecord = LogEvent
typealias LogEntry = Notice
typealias LogClientHelper = LogReporter
typealias LogSender = LogReporter
