/*
 * Abstract subclass of BaseHolder that declares no members of its own.
 */
package com.beldazo;

public abstract class BaseHook extends BaseHolder {

}
