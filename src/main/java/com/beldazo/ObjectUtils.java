/*
 * Static wrappers over java.util.Objects for null-tolerant equality and for hashing several
 * values.
 */
package com.beldazo;

import java.util.Objects;

public abstract class ObjectUtils {
   public static boolean equalsSafe(Object first, Object second) {

      return Objects.equals(first, second);
   }

   public static int hashAll(Object... values) {

      return Objects.hash(values);
   }
}
