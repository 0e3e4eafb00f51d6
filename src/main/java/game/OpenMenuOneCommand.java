/*
 * Shows the wait message and sends operation byte 1 through sendByteOpH; the wheel argument is not
 * kept.
 */
package game;

import game.main.GameScreen;

public final class OpenMenuOneCommand implements Callback {
    OpenMenuOneCommand(LuckyWheelScreen wheel) {
    }

    public final void execute() {
        GameScreen.showWait("Sân Chơi Vui \n www.playzone.example");
        PacketSender.getInstance().sendByteOpH(1);
    }
}
