/*
 * Supplies the calling thread's ThreadLocalRandom as this provider's Random, checking that it is
 * non-null first.
 */
package com.beldazo;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomProvider {
   @Override
   public final Random getRandom() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      KotlinChecks.checkNotNullExpressionValue(random, "current()");
      return random;
   }
}
