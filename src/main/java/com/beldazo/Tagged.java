/*
 * An empty interface that declares no members.
 */
package com.beldazo;

public abstract interface Tagged
{
}
