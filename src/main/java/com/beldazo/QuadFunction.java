package com.beldazo;

public interface QuadFunction extends bv {
    /**
     * Takes four arguments and returns one result, all typed as Object.
     */
    Object apply(Object obj, Object obj2, Object obj3, Object obj4);
}
