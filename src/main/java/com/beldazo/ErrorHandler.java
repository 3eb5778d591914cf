/*
 * A context element that receives a failure along with its execution context; implementations may
 * throw reflection exceptions.
 */
package com.beldazo;

import java.lang.reflect.InvocationTargetException;

public interface ErrorHandler
        extends ContextElementBase {
    public void handleFailure(ExecutionContext context, Throwable error) throws IllegalAccessException, InvocationTargetException;
}
