package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class ResultChecks extends KotlinChecks {

    public static void ensureSuccess(Object result) {
        throwOnFailure(result);
    }
}
