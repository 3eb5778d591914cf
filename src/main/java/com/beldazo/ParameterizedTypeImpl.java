/*
 * Immutable ParameterizedType value built from an owner, a raw type and type arguments, each
 * stored in the form TypeUtil.canonicalize returns. The constructor checks its input before
 * storing it, and the accessors, equals, hashCode and toString read only these three fields.
 */
package com.beldazo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

public final class ParameterizedTypeImpl implements ParameterizedType {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        // The owner type must match the enclosing class of the raw type.
        if (rawType instanceof Class<?>) {
            Class<?> rawTypeAsClass = (Class<?>) rawType;
            Class<?> enclosingClass = rawTypeAsClass.getEnclosingClass();
            // With an owner given, the raw class must have an enclosing class equal to the owner's
            // raw type, so raw Map.Entry with owner Map passes and with owner List throws.
            if (ownerType != null) {
                if (enclosingClass == null || CommonUtils.getRawType(ownerType) != enclosingClass) {
                    throw new IllegalArgumentException("unexpected owner type for " + rawType + ": " + ownerType);
                }
            } else if (enclosingClass != null) {
                throw new IllegalArgumentException("unexpected owner type for " + rawType + ": null");
            }
        }

        this.ownerType = ownerType == null ? null : TypeUtil.canonicalize(ownerType);
        this.rawType = TypeUtil.canonicalize(rawType);
        // The arguments are cloned before being canonicalized in place, so the caller's array is
        // left untouched.
        this.typeArguments = typeArguments.clone();
        for (int t = 0; t < this.typeArguments.length; t++) {
            Type typeArgument = this.typeArguments[t];
            // A null argument throws NullPointerException, so no partly built object reaches the
            // caller.
            if (typeArgument == null) {
                throw new NullPointerException();
            }
            TypeUtil.checkNotPrimitive(typeArgument);
            this.typeArguments[t] = TypeUtil.canonicalize(this.typeArguments[t]);
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A clone is returned so that callers cannot change the stored arguments.
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        // Any ParameterizedType implementation can compare equal, not only this class.
        return other instanceof ParameterizedType && CommonUtils.equalsParameterized(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        // XOR of the argument, raw and owner hashes, using 0 for a null owner.
        int result = Arrays.hashCode(typeArguments);
        result ^= rawType.hashCode();
        Set typeSet = TypeUtil.TYPE_SET;
        result ^= ownerType != null ? ownerType.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        int length = typeArguments.length;
        // Capacity allows about 30 characters per type name, for example 90 for two arguments; the
        // output reads as Raw<A, B>, or just Raw when there are no arguments.
        StringBuilder stringBuilder = new StringBuilder((1 + length) * 30);
        stringBuilder.append(TypeUtil.typeName(rawType));
        if (length == 0) {
            return stringBuilder.toString();
        }
        stringBuilder.append("<").append(TypeUtil.typeName(typeArguments[0]));
        for (int i = 1; i < length; i++) {
            stringBuilder.append(", ").append(TypeUtil.typeName(typeArguments[i]));
        }
        return stringBuilder.append(">").toString();
    }
}
