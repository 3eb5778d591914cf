package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class RuntimeUtils extends KotlinChecks {
}
