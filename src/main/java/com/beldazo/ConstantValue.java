package com.beldazo;

import java.io.Serializable;

/**
 * Delegates to the shared default {@link ValueBase} instance.
 */
public final class ConstantValue extends ValueBase implements Serializable {

	@Override
	public final int getValue() {
		// Reads the shared instance on every call, so the result follows whatever that instance
		// returns at the time.
		return ValueBase.defaultInstance.getValue();
	}
}
