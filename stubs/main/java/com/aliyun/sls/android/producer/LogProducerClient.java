package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the log service's Android library: the client. It writes each added log at once,
 * as one line "project/logstore {contents as JSON}", to the config's local file (so the flush flag
 * changes nothing here), and tells the callback the result. It never contacts the endpoint.
 */
public class LogProducerClient {

    /** Told the result of each added log. */
    public interface Callback {
        void onCall(LogProducerResult result, Log log);
    }

    /** Sees each log before it is added. */
    public interface AddLogInterceptor {
        void onAddLog(Log log);
    }

    private final LogProducerConfig config;
    private final Callback callback;
    private AddLogInterceptor interceptor;

    public LogProducerClient(LogProducerConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    public void setAddLogInterceptor(AddLogInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public synchronized LogProducerResult addLog(Log log, int flush) {
        if (interceptor != null) {
            interceptor.onAddLog(log);
        }
        LogProducerResult result = LogProducerResult.LogProducerOK;
        config.file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer out = new FileWriter(config.file, StandardCharsets.UTF_8, true)) {
            out.write(config.project + "/" + config.logstore + " " + new JSONObject(log.getContent()) + "\n");
        } catch (IOException e) {
            result = LogProducerResult.LogProducerWriteError;
        }
        if (callback != null) {
            callback.onCall(result, log);
        }
        return result;
    }
}
