/*
 * Runtime exception that pairs an integer callback identifier, validated on construction, with the
 * throwable that caused it.
 */
package com.beldazo;

public final class CallbackException extends RuntimeException
{

    public final int callbackName;
    public final Throwable cause;

    @Override
    public final Throwable getCause()
    {
        return cause;
    }

    public CallbackException(int callbackName, Throwable cause)
    {
        super(cause);
        EnumChecks.requireValid(callbackName, "callbackName");
        this.callbackName = callbackName;
        this.cause = cause;
    }
}
