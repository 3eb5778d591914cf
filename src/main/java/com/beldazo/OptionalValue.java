/*
 * Wraps one value, which may be null or a FailedValue. Equality and hash code follow the wrapped
 * value, with null hashing to 0. toString shows a FailedValue's own text and shows anything else
 * as Value(x), so 5 prints as Value(5).
 */
package com.beldazo;

public final class OptionalValue {
   public final Object value;
   public static final OptionalValueFactory Factory = new OptionalValueFactory();

   public OptionalValue(Object value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof OptionalValue) {
         if (RuntimeUtils.areEqual(this.value, ((OptionalValue)other).value)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public final int hashCode() {
      Object value = this.value;
      return value == null ? 0 : value.hashCode();
   }

   @Override
   public final String toString() {
      Object value = this.value;
      String result;
      if (value instanceof FailedValue) {
         result = ((FailedValue)value).toString();
      } else {
         result = "Value(" + value + ')';
      }

      return result;
   }
}
