/*
 * Offers a quest's cost choices. With both amounts zero it accepts the quest directly and shows no
 * menu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class RewardChoiceAction implements Action {
   private final int  gold;
   private final int  dina;

   RewardChoiceAction(final GardenScreen owner, final int gold, final int dina) {
      this.gold = gold;
      this.dina = dina;
   }

   public final void execute() {
      if (this.gold == 0 && this.dina == 0) {
         PacketSender.getInstance().sendAcceptQuest();
         return;
      }
      // A Gold option is added only for gold > 0 and a Dina option only for dina > 0, and a close
      // button always comes last. Example: gold=50, dina=0 gives "50 Gold" and the close button.
      Vector options = new Vector<Button>();
      if (this.gold > 0) {
         options.addElement(new Button(new StringBuffer().append(this.gold).append(" ")
                 .append("Gold").toString(), new RewardGoldAction(this, this.gold)));
      }
      if (this.dina > 0) {
         options.addElement(new Button(new StringBuffer().append(this.dina).append(" ").append("Dina")
                 .toString(), new BuyWithCoinsAction(this, this.dina)));
      }
      options.addElement(new Button("Đóng", new ClosePopupAction(this)));
      GameCanvas.showMenu("Nhận nhiệm vụ", options);
   }
}
