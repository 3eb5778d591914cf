package com.beldazo;

/** Another name of {@link UnitValue}. */
public class UnitResult extends UnitValue {
}
