/*
 * Closes the dialog and credits the stored value and reward to the session through addExp, using
 * slots 0 and 1. It then calls setExp with the target. When setExp returns true, it posts an Admin
 * message with the session's new level.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class LevelUpAction implements Callback {
    private Game screen;
    private final short levelValue;
    private final short levelReward;
    private final int levelTarget;

    LevelUpAction(Game screen, short lv, short rw, int target) {
        this.screen = screen;
        this.levelValue = lv;
        this.levelReward = rw;
        this.levelTarget = target;
    }

    public final void execute() {
        GameScreen.closeDialog();
        SkyGardenMidlet.session.addExp(this.levelValue, 0);
        SkyGardenMidlet.session.addExp(this.levelReward, 1);
        if (SkyGardenMidlet.session.setExp(this.levelTarget))
            Game.sendAdminMessage(-9999, "Admin", "Chúc mừng bạn đã được lên cấp " + SkyGardenMidlet.session.level, "");
    }
}
