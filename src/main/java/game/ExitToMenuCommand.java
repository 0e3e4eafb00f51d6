/*
 * Leaves the lucky wheel screen, puts up the standard wait message and then sends a pause request
 * through the shared PacketSender.
 */
package game;

import game.main.GameScreen;

public final class ExitToMenuCommand implements Callback {
    ExitToMenuCommand(LuckyWheelScreen wheel) {
        this.gameScreen = wheel;
    }

    public final void execute() {
        gameScreen.leave();
        GameScreen.showWait("Sân Chơi Vui \n www.playzone.example");
        PacketSender.getInstance().requestPause();
    }

    private LuckyWheelScreen gameScreen;
}
