package com.beldazo;

/**
 * Supplies display text through getLabel; subclasses decide its content.
 */
public abstract class Labeled {

    public abstract String getLabel();

    /** The key of the labelled item, which is its label unless a state says otherwise. */
    public String getId() {
        return getLabel();
    }

}
