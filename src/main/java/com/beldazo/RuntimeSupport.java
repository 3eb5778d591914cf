package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class RuntimeSupport extends KotlinChecks {
}
