package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class CommonUtils extends KotlinChecks {
}
