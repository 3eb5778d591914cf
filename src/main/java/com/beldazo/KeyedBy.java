/*
 * Annotation kept at runtime so reflection can read its one EventSink value.
 */
package com.beldazo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KeyedBy {
    EventSink value();
}
