/*
 * Shows the waiting screen with a fixed message, then sends sendRequestK. The menu argument is
 * ignored.
 */
package unnamed;

import main.GameCanvas;

public final class DailyTaskAction implements Action
{

    public final void execute()
    {
        GameCanvas.showWaiting("Th\u1EBF Gi\u1edbi Game Mobile \n www.gameportal.example");
        PacketSender.getInstance().sendRequestK();
    }

    DailyTaskAction(GameMenuAction gamemenuaction)
    {
    }
}
