package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class Utils extends KotlinChecks {
}
