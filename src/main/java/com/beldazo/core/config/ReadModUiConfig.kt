package com.beldazo.core.config

import com.beldazo.LoadResult

/** Parses a UI config from the stream and closes it; the body is ModUiConfigReader's. */
fun readModUiConfig(stream: java.io.InputStream, parser: ModUiConfigParser): LoadResult =
    ModUiConfigReader(stream, parser, null).invoke(null, null) as LoadResult
