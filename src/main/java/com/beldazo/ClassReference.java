/*
 * Wraps a Java Class as a ClassContainer with value semantics. Two references are equal when
 * Utils.areEqual finds that their classes match. hashCode and toString both come from the wrapped
 * class, and toString appends a note that Kotlin reflection is not available.
 */
package com.beldazo;

public final class ClassReference implements ClassContainer {
    public final Class jClass;

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ClassReference) && Utils.areEqual(this.jClass, ((ClassReference) obj).jClass)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }
}
