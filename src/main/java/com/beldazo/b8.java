package com.beldazo;

/** Another name of {@link KotlinChecks}, with its checks under short names. */
public class b8 extends KotlinChecks {

    public static void E(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void D(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static boolean j(Object first, Object second) {
        return areEqual(first, second);
    }
}
