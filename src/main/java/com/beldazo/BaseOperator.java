/*
 * Abstract operator whose subclasses supply handle; mapResult returns null unless overridden, and
 * getEmptyContext always returns the shared empty context.
 */
package com.beldazo;

public abstract class BaseOperator extends AbstractOperator
    implements ValueProvider
{

    public abstract void handle(Receiver receiver);

    public ResultCallback mapResult(Object obj)
    {
        return null;
    }

    @Override
    public final Object getEmptyContext()
    {
        return BridgeUtilsKt.emptyContext;
    }

    public BaseOperator()
    {
    }
}
