/*
 * A Kotlin Function type that takes four arguments and returns one value.
 */
package com.beldazo;

import kotlin.Function;

public interface QuadFunction extends Function {
    Object apply(Object obj, Object obj2, Object obj3, Object obj4);
}
