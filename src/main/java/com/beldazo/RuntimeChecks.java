package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class RuntimeChecks extends KotlinChecks {
}
