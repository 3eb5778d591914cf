package com.aliyun.sls.android.producer;

/** Stand-in for the log service's Android library: whether an added log was written. */
public enum LogProducerResult {
    LogProducerOK,
    LogProducerWriteError
}
