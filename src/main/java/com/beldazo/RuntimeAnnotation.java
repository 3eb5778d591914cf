/*
 * Element-less annotation retained at run time, so reflection can detect it.
 */
package com.beldazo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeAnnotation {
}
