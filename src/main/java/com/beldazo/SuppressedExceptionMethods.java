/*
 * The lookup runs once in the static initializer, so every caller shares one result fixed at class
 * load.
 */
package com.beldazo;

import java.lang.reflect.Method;

/**
 * 通过反射查找的 Throwable.addSuppressed(Throwable) 方法，找不到时为 null
 */
public abstract class SuppressedExceptionMethods {
  public static final Method addSuppressedMethod;
  static {
    // getMethods returns public methods, including inherited ones.
    Method[] throwableMethods = Throwable.class.getMethods();
    Method found = null;
    KotlinChecks.checkValue(throwableMethods, "throwableMethods");
    for (Method it : throwableMethods) {
      boolean matches = false;
      if (KotlinChecks.isEqual(it.getName(), "addSuppressed")) {
        Class[] parameterTypes = it.getParameterTypes();
        KotlinChecks.checkValue(parameterTypes, "it.parameterTypes");
        // Both the name and a single parameter of exactly Throwable must match, so overloads with
        // other signatures are skipped.
        if (parameterTypes.length == 1 && KotlinChecks.isEqual(parameterTypes[0], Throwable.class)) {
          matches = true;
        }
      }

      if (matches) {
        found = it;
        // The first match is kept.
        break;
      }
    }
    addSuppressedMethod = found;
    Method[] methods = throwableMethods;
    int count = throwableMethods.length;
    for (int index = 0; index < count; ++index) {
      Method it = methods[index];
      if (KotlinChecks.isEqual(it.getName(), "getSuppressed")) {
        break;
      }
    }
  }
}
