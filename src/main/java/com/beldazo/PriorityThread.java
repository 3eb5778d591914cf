/*
 * Thread that sets its own Android process priority to the given value before running its task.
 */
package com.beldazo;

public final class PriorityThread extends Thread {
  public final int priority;

  public PriorityThread(Runnable r, String name, int priority) {
    super(r, name);
    this.priority = priority;
  }

  @Override
  public final void run() {
    android.os.Process.setThreadPriority(priority);
    super.run();
  }
}
