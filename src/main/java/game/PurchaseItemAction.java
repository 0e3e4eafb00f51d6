/*
 * Callback that closes the dialog, then shows a message when the session value at index 1 is below
 * amount, and otherwise sends a leave request through PacketSender.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class PurchaseItemAction implements Callback
{
    private final int amount;

    PurchaseItemAction(QuestRewardAction action, int amount) 
    {
        this.amount = amount;
    }

    public final void execute() 
    {
      GameScreen.closeDialog();
      if(SkyGardenMidlet.session.values[1] < amount) 
      {
         GameScreen.showMessage("Không đủ tiền");
      } 
      else 
      {
         PacketSender.getInstance().requestLeave();
      }
    }
}
