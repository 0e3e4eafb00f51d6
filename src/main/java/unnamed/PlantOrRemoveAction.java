/*
 * Removes the plant at cursorIndex[0]. An item of typeId -49 is cleared at once; any other item
 * first needs the player's confirmation through UprootPlantAction.
 */
package unnamed;

import main.GameCanvas;

public final class PlantOrRemoveAction implements Action {
   final GardenScreen owner;
   PlantOrRemoveAction(final GardenScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (this.owner.plotSlots[this.owner.cursorIndex[0]].item.typeId == -49) {
         int slot = this.owner.cursorIndex[0];
         // Plots form 6 columns, so slot 14 maps to colX[2] and rowY[2]. The effect starts 10
         // pixels left of and 40 above that point.
         int x = this.owner.colX[slot % 6];
         int y = this.owner.rowY[slot / 6];
         SpriteEffect effect = new SpriteEffect();
         effect.start(0, x - 10, y - 40);
         this.owner.plotSlots[this.owner.cursorIndex[0]].clear();
         // The slot is cleared locally before the update is sent, with -1 as the new value.
         PacketSender.getInstance().sendPlotUpdate(this.owner.cursorIndex[0], -1);
      } else {
         GameCanvas.showConfirm("Bạn có muốn phá cây trồng", new UprootPlantAction(this));
      }
   }
}
