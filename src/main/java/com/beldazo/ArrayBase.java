package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class ArrayBase extends KotlinChecks {
}
