package com.beldazo;

import java.util.Random;

public final class PerThreadRandomProvider extends a0 {
    public final vo randomHolder = new vo(0);

    @Override
    public final Random b() {
        // The value from randomHolder is passed to b8.D with a label before the cast.
        Object obj = this.randomHolder.get();
        b8.D(obj, "implStorage.get()");
        return (Random) obj;
    }
}
