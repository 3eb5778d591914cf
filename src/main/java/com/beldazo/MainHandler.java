package com.beldazo;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
