/*
 * Background loop that asks for garbage collection at intervals; it never ends and runs on its own
 * thread.
 */
package game.main;

public final class GcRunner implements Runnable {
    GcRunner(SkyGardenMidlet midlet) {
    }

    public final void run() {
        int ticks = 0;

        while (true) {
            try {
                Thread.sleep(1600L);
            } catch (InterruptedException e) {
                InterruptedException error = e;
                error.printStackTrace();
            }

            ++ticks;
            // The check passes on the eleventh wake-up, so about every 17.6 seconds.
            if (ticks > 10) {
                System.gc();
                ticks = 0;
            }
        }
    }
}
