/*
 * Declares the two callbacks that expand or collapse an action view.
 */
package com.beldazo;

public interface ActionViewListener {
    void expandActionView();

    void collapseActionView();
}
