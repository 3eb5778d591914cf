package com.beldazo;

/** The value an OptionalValue holds when the operation failed. */
public class FailedValue {
}
