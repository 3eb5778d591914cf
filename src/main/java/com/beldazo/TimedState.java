/*
 * Mutable holder of a count, an index, and start and end times.
 */
package com.beldazo;

public final class TimedState extends ArrayBase {
   public int count;
   public int index;
   public long startTime;
   public long endTime;
}
