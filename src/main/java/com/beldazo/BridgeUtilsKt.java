package com.beldazo;

/** Another name of {@link KotlinChecks}. */
public class BridgeUtilsKt extends KotlinChecks {
}
