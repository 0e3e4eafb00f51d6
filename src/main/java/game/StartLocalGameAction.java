/*
 * Sends a byte request with value 1 and shows the wait message; the Game argument is ignored.
 */
package game;

import game.main.GameScreen;

public final class StartLocalGameAction implements Callback {
    StartLocalGameAction(Game screen) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByteOpK(1);
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
    }
}
