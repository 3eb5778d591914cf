package com.beldazo;

import com.google.gson.stream.JsonReader;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Reads UTF-8 JSON from a buffered source. */
public final class StreamJsonReader extends JsonReader {

    public StreamJsonReader(BufferedStreamSource source) {
        super(new InputStreamReader(source, StandardCharsets.UTF_8));
    }
}
