package com.beldazo;

/**
 * Wraps any data value, which may be null.
 */
public final class SuccessResult extends ConfigState{

    public final Object data;

    public SuccessResult(Object data){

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
        // Equality depends only on data, compared through b8.j.
        return !b8.j(this.data, successResult.data) ? false : true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // Null data hashes to 0.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
