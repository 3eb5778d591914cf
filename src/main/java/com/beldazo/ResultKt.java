package com.beldazo;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

/** Another name of {@link KotlinChecks}, with the list type that JSON adapters ask for. */
public class ResultKt extends KotlinChecks {

    public static Type listType(Type elementType) {
        return Types.newParameterizedType(List.class, elementType);
    }
}
