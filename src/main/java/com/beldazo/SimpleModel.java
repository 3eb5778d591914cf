/*
 * Final subclass of ArrayBase that adds no members.
 */
package com.beldazo;

public final class SimpleModel extends ArrayBase {
}
