package com.beldazo;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

/** The annotation sets that generated JSON adapters ask Moshi for adapters with. */
public final class AnnotationSet {
    public static final Set<Annotation> NO_ANNOTATIONS = Collections.emptySet();
}
