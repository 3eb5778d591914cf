package com.beldazo;

import android.app.Application;
import android.os.Build;

/** The device facts that LogReporter merges into each log: the app and the ROM. */
public final class DeviceUtils {
    /** Made once, by LogReporter, with createRomInfo. */
    public static RomInfo romInfo;

    public static Application getApp() {
        return AppGlobals.getApp();
    }

    /** The ROM as the build names it: its brand, with its incremental build as the suffix. */
    public static RomInfo createRomInfo() {
        return new RomInfo(Build.MANUFACTURER, Build.BRAND, Build.VERSION.INCREMENTAL);
    }

    /** A ROM: its maker, its name and the suffix (a version, or null) that follows the name. */
    public static final class RomInfo {
        public final String manufacturer;
        private final String name;
        public final String suffix;

        public RomInfo(String manufacturer, String name, String suffix) {
            this.manufacturer = manufacturer;
            this.name = name;
            this.suffix = suffix;
        }

        public String name() {
            return name;
        }
    }
}
