/*
 * Re-exports the set AnnotationSet.NO_ANNOTATIONS holds when this class loads.
 */
package com.beldazo;

import java.lang.annotation.Annotation;
import java.util.Set;

public final class EmptyAnnotationSet {
    public static final Set<Annotation> INSTANCE = AnnotationSet.NO_ANNOTATIONS;
}
