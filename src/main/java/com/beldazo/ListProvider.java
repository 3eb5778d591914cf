/*
 * Holds an int type and a list; as a Kotlin Function0, invoke returns that same list reference on
 * every call.
 */
package com.beldazo;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListProvider extends ValueProviderBase implements Function0 {

    public final List items;

    @Override
    public final Object invoke(){

        return items;
    }

    public ListProvider(int type, List items) {
        super(0);
        this.type = type;
        this.items = items;
    }

    public final int type;

}
