/*
 * Shows the standard wait message and sends a diary request through PacketSender; the Game
 * argument is not kept.
 */
package game;

import game.main.GameScreen;

public final class InfoCommand implements Callback {
    InfoCommand(Game taskPanel) {
    }

    public final void execute() {
        GameScreen.showWait("Sân Chơi Vui \n www.playzone.example");
        PacketSender.getInstance().requestDiary();
    }
}
