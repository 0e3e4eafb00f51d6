/*
 * Runs forever on its own thread, sleeping 1.6 seconds per tick and requesting garbage collection
 * about every 17.6 seconds.
 */
package main;

public final class GcLoopTask implements Runnable {
  GcLoopTask(SkyGardenMidlet midlet) {
  }
  
  public final void run() {
    int i = 0;
    while (true) {
      try {
        Thread.sleep(1600L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // request a garbage collection every eleven ticks
      if (++i > 10) {
        System.gc();
        i = 0;
      }
    }
  }
}
