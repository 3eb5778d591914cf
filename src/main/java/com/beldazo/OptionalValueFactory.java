package com.beldazo;

/** The shared factory object of OptionalValue; it holds nothing. */
public final class OptionalValueFactory {
}
