package com.beldazo;

/**
 * Supplies display text through getLabel; subclasses decide its content.
 */
public abstract class Labeled {

    public abstract String getLabel();

}
