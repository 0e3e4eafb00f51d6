/*
 * A callback that clears the player screen's friend, restores its select and menu buttons from the
 * owning Game, unpauses the Game, shows the wait message and sends the session's own object id.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class LogoutAction implements Callback {
    private Game owner;

    LogoutAction(Game parent) {
        this.owner = parent;
    }

    public final void execute() {
        GameScreen.player.friend = null;
        GameScreen.player.rightItem = Game.getSelectButton(this.owner);
        GameScreen.player.leftItem = Game.getMenuButton(this.owner);
        this.owner.paused = false;
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
        PacketSender.getInstance().sendIntValue(SkyGardenMidlet.session.objectId);
    }
}
