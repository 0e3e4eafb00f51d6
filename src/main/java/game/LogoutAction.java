package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class LogoutAction implements Callback {
    private GardenScreen owner;

    LogoutAction(GardenScreen parent) {
        this.owner = parent;
    }

    public final void perform() {
        GameScreen.player.centerItem = null;
        GameScreen.player.rightItem = GardenScreen.getSelectButton(this.owner);
        GameScreen.player.leftItem = GardenScreen.getMenuButton(this.owner);
        this.owner.paused = false;
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
        GameServer.getInstance().sendIntValue(SkyGardenMidlet.session.objectId);
    }
}
