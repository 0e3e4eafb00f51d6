/*
 * Timer task that, on each run, ticks every plot slot of the garden screen when that array exists,
 * and advances the lucky wheel's counters while a spin is in progress.
 */
package unnamed;

import java.util.TimerTask;

public final class GameTickTask extends TimerTask {
    private GardenScreen owner;
    GameTickTask(final GardenScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.plotSlots != null) {
            for (int i = 0; i < this.owner.plotSlots.length; ++i) {
                this.owner.plotSlots[i].tick();
            }
        }
        if (LuckyWheelScreen.spinning) {
            LuckyWheelScreen.getInstance().tick();
        }
    }
}
