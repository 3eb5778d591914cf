/*
 * Kotlin's two-argument Function2 under another name; it adds no members.
 */
package com.beldazo;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction extends Function2 {
}
