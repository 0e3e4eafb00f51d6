/*
 * Sends sendRequestI first, then shows the waiting screen with a fixed message. The menu argument
 * is ignored.
 */
package unnamed;

import main.GameCanvas;

public final class RechargeAction implements Action
{

    public final void execute()
    {
        PacketSender.getInstance().sendRequestI();
        GameCanvas.showWaiting("Th\u1EBF Gi\u1edbi Game Mobile \n www.gameportal.example");
    }

    RechargeAction(GameMenuAction gamemenuaction)
    {
    }
}
