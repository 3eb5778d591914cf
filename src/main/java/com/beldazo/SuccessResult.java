/*
 * Success variant of ConfigState holding one data value; equals, hashCode and toString depend only
 * on data, so two results with equal data compare equal.
 */
package com.beldazo;

public final class SuccessResult<T> extends ConfigState<T>{

    public final T data;

    public SuccessResult(T data){

        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // Equality depends only on data, compared through KotlinChecks.areEqual.
        return !KotlinChecks.areEqual(this.data, successResult.data) ? false : true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // Null data hashes to 0 instead of throwing.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
