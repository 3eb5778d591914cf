/*
 * A runtime-retained annotation carrying one string, empty by default.
 */
package com.beldazo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
   String value() default "";
}
