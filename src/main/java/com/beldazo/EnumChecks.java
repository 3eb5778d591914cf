package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class EnumChecks extends KotlinChecks {
}
