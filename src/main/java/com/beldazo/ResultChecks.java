package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class ResultChecks extends KotlinChecks {
}
