package com.beldazo;

/** The type of an AppGlobals field that nothing in the plug-in reads or sets. */
public final class PluginLoader {
}
