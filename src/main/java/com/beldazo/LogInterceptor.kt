package com.beldazo

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerResult

/** Prints to logcat each log that the log client adds, and each one that it could not deliver. */
class LogInterceptor : LogProducerClient.Callback, LogProducerClient.AddLogInterceptor {
    override fun onAddLog(log: Log) {
        android.util.Log.d("LogReporter", log.content.toString())
    }

    override fun onCall(result: LogProducerResult, log: Log) {
        if (result != LogProducerResult.LogProducerOK) {
            android.util.Log.w("LogReporter", "$result: ${log.content}")
        }
    }
}
