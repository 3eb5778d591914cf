/*
 * Builds one log record carrying the float-window-click event and hands it to
 * LogClientHelper.sendLog with flush set to false.
 */
package com.beldazo

import com.aliyun.sls.android.producer.Log

class FloatWindowClickLogger {
    /**
     * 发送 SLS 日志：
     * - event: local_mod_float_window_click
     */
    suspend fun log() {
        val log = Log()
        log.putContent("event", "local_mod_float_window_click")
        LogClientHelper.sendLog(log, flush = false)
    }
}
