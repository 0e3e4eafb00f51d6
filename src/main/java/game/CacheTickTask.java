/*
 * A timer task that, on each run, updates every plant of the owning Game when the plant array
 * exists, and advances the lucky wheel while it is spinning.
 */
package game;

import java.util.TimerTask;

public final class CacheTickTask extends TimerTask {
    private Game owner;

    CacheTickTask(Game screen) {
        this.owner = screen;
    }

    public final void run() {
        if (this.owner.plants != null) {
            for (int i2 = 0; i2 < this.owner.plants.length; i2++) {
                this.owner.plants[i2].update();
            }
        }
        if (LuckyWheelScreen.spinning) {
            LuckyWheelScreen.getInstance().tick();
        }
    }
}
