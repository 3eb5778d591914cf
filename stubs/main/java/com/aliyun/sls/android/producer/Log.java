package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the log service's Android library (not served by any registry here): one log, its
 * contents as key -> value in the order they were put.
 */
public class Log {
    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public void putContents(Map<String, String> values) {
        contents.putAll(values);
    }

    public Map<String, String> getContent() {
        return contents;
    }
}
