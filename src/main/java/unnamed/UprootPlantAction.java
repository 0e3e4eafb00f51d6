/*
 * Confirmed uproot path. It clears the plot at cursorIndex[0] after starting the effect 10 pixels
 * left of and 40 above the plot, sends -1 for that plot, and closes the confirm dialog.
 */
package unnamed;

import main.GameCanvas;

public final class UprootPlantAction implements Action {
   private PlantOrRemoveAction owner;

   UprootPlantAction(PlantOrRemoveAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      int slot = this.owner.owner.cursorIndex[0];
      int x = this.owner.owner.colX[slot % 6];
      int y = this.owner.owner.rowY[slot / 6];
      SpriteEffect effect = new SpriteEffect();
      effect.start(0, x - 10, y - 40);
      this.owner.owner.plotSlots[this.owner.owner.cursorIndex[0]].clear();
      PacketSender.getInstance().sendPlotUpdate(this.owner.owner.cursorIndex[0], -1);
      GameCanvas.closeDialog();
   }
}
