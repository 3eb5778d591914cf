/*
 * Supplies a call adapter only for methods whose raw return type is Call. It builds a
 * StyledAttributes adapter around the response type and passes the stored callback executor unless
 * the method carries RuntimeAnnotation.
 */
package com.beldazo;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends CallAdapterFactory {
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override // com.beldazo.CallAdapterFactory
    public final CallAdapter getCallAdapter(Type returnType, Annotation[] annotations) {
        // Any other raw return type gets null rather than an error.
        if (AppContext.rawType(returnType) != Call.class) {
            return null;
        }
        // A raw Call has no type argument to read, so it is rejected.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        Type responseType = AppContext.parameterAt(0, (ParameterizedType) returnType);
        // When RuntimeAnnotation is present, the executor passed is null.
        return new StyledAttributes(this, responseType, !AppContext.hasAnnotation(annotations, RuntimeAnnotation.class) ? this.callbackExecutor : null, 16);
    }
}
