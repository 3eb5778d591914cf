package com.beldazo;

/** The base of the view listeners and holders that extend it; it declares no members. */
public abstract class ViewListenerBase {
}
