/*
 * An abstract unit of work whose subclasses define what execute does.
 */
package com.beldazo;

public abstract class Step
{
    public abstract void execute();
}
