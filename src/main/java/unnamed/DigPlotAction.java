/*
 * Handles the garden plot under the first cursor. The plot qualifies when its stats name a
 * required item and mark it diggable. If so, the second item list is searched for an entry whose
 * height equals the required type id. A match sends the scene type and the cursor index; no match
 * shows a confirm dialog whose action opens the item picker. A plot that does not qualify only
 * gets a message.
 */
package unnamed;

import main.GameCanvas;

public final class DigPlotAction implements Action
{
    final GardenScreen owner;
    
    DigPlotAction(final GardenScreen gardenScreen) {
        this.owner = gardenScreen;
    }
    
    @Override
    public final void execute() {
        final BattlePet battlePet;
        if ((battlePet = this.owner.plotSlots[this.owner.cursorIndex[0]]).stats.requiredItem != null && battlePet.stats.diggable) {
            boolean b = false;
            final int size = ItemStore.getInstance().items2.size();
            // Linear scan that stops at the first match. An empty list leaves b false, so control
            // falls through to the buy prompt.
            for (int i = 0; i < size; ++i) {
                final MovingPlayer player = (MovingPlayer)ItemStore.getInstance().items2.elementAt(i);
                if (battlePet.stats.requiredItem.typeId == player.height) {
                    b = true;
                    break;
                }
            }
            if (b) {
                PacketSender.getInstance().sendIntAndShortAlt(this.owner.sceneType, this.owner.cursorIndex[0]);
                return;
            }
            GameCanvas.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new ConfirmBuyAction(this));
        }
        else {
            GameCanvas.showMessage("Cây không có sâu");
        }
    }
}
