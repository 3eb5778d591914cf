package com.beldazo

/**
 * Made on the main thread by LogReporter before it builds the log client. Nothing in the plug-in
 * reads it or tells what more it holds, so it holds nothing.
 */
class ConfigCollector
