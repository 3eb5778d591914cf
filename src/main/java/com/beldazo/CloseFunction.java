/*
 * A stateless singleton function that closes the CloseableHandle it is given and returns Unit; an
 * argument of any other type fails the cast.
 */
package com.beldazo;

import kotlin.Unit;

public final class CloseFunction implements SingleArgFunction {
    public static final CloseFunction INSTANCE = new CloseFunction();

    @Override
    public final Object invoke(Object handle) {
        ((CloseableHandle) handle).close();
        return Unit.INSTANCE;
    }
}
