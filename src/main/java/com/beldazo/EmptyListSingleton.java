/*
 * Exposes Collections.emptyList's shared immutable empty list as a raw-typed constant.
 */
package com.beldazo;

import java.util.Collections;
import java.util.List;

public final class EmptyListSingleton {
    public static final List INSTANCE = Collections.emptyList();
}
