package game;

import game.main.GameScreen;

public final class StartLocalGameAction implements Callback {
    StartLocalGameAction(GardenScreen screen) {
    }

    public final void perform() {
        GameServer.getInstance().sendStartLocal(1);
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
    }
}
