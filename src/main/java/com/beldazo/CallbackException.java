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

    /**
     * callbackName is checked by EnumChecks.requireValid before it is stored. The cause goes to
     * super and is also kept.
     */
    public CallbackException(int i, Throwable throwable)
    {
        super(throwable);
        EnumChecks.requireValid(i, "callbackName");
        callbackName = i;
        cause = throwable;
    }
}
