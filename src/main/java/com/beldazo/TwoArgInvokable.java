/*
 * A second name for Kotlin's Function2, also adding no members.
 */
package com.beldazo;

import kotlin.jvm.functions.Function2;

public interface TwoArgInvokable extends Function2 {
}
