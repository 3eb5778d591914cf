package com.aliyun.sls.android.producer;

import java.io.File;

/**
 * Stand-in for the log service's Android library: where the logs go. The endpoint and keys are
 * taken and never used; the logs go to the local file that the system property
 * {@code sls.log.file} names (default {@code target/sls-logs.txt}).
 */
public class LogProducerConfig {
    final String project;
    final String logstore;
    final File file = new File(System.getProperty("sls.log.file", "target/sls-logs.txt"));

    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret) {
        this.project = project;
        this.logstore = logstore;
    }
}
